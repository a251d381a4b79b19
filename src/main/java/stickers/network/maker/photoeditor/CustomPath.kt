package stickers.network.maker.photoeditor

import android.graphics.Path
import java.io.Serializable

/**
 * A drawn path (AdjustLinePath's stroke), Serializable so it can travel as the "path" navigation
 * argument of CropToAdjustDirections.
 */
open class CustomPath : Path(), Serializable
