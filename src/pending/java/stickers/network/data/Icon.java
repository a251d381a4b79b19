package stickers.network.data;

import java.util.ArrayList;

import le.b_2;

/**
 * One sticker entry: its image file name and the emojis tied to it. emojis starts as an empty
 * list, not null.
 */
public class Icon {

    @b_2("image_file")
    public String image_file;
    @b_2("emojis")
    public ArrayList<String> emojis = new ArrayList<>();

}
