package stickers.network.data;

import java.util.List;

import le.b_2;

import stickers.network.maker.models.StickersCollection2;

/**
 * items stays null until it is assigned. version defaults to 0.
 */
public class StickersCollectionFile {
    @b_2("items")
    public List<StickersCollection2> items;

    public int version;

}
