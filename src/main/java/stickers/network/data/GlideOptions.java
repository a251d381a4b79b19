package stickers.network.data;

import com.bumptech.glide.request.RequestOptions;

/**
 * Glide's generated request options, written in the generated style.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
