package stickers.network.data;

import java.io.Serializable;

import le.b_2;

/**
 * Serializable, so titles can travel through java.io serialization. Each title is paired with its
 * language.
 */
public class ListTitle implements Serializable {
    @b_2("title")
    public String title;

    @b_2("lang")
    public String lang;
}
