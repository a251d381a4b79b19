/*
 * Sorts Emotion objects by ascending show order, with equal orders tied; any other argument type
 * makes the cast throw.
 */
package app.stickers.ui;

import java.util.Comparator;

import stickers.network.data.Emotion;

public final class EmotionShowOrderComparator implements Comparator<Object> {
    @Override
    public final int compare(Object first, Object second) {
        return Integer.compare(((Emotion) first).getShowOrder(), ((Emotion) second).getShowOrder());
    }
}
