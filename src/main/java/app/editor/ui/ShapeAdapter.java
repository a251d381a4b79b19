/*
 * Shows the shape drawables from CropOverlayView.getDefaulShapes in a RecyclerView and keeps one
 * selected, tracked by drawable resource ID rather than by position. Binding tints the selected
 * icon with defaultColor, or with the red color resource when defaultColor is 0, and tints every
 * other icon with unselectedColor. A tap handled in ShapeViewHolder moves the selection, refreshes
 * the old and new rows, and passes the new drawable ID to the listener. Taps do nothing while no
 * listener is set.
 */
package app.editor.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

import com.theartofdev.edmodo.cropper.CropImageView;
import com.theartofdev.edmodo.cropper.CropOverlayView;

import drawing.ScribbleDrawable;

import java.util.List;

import painting.PaintOptions;

import stickers.network.R;

/**
 * List adapter of the shape items.
 */
public final class ShapeAdapter extends RecyclerView.Adapter {

  /**
   * Told the drawable id of the shape just picked.
   */
  public interface OnPositionChangedListener {
    void onPositionChanged(int drawableId);
  }

  public final Context context;
  public final LayoutInflater inflater;
  public final List<Integer> shapes;
  public OnPositionChangedListener listener;
  /**
   * Holds a drawable ID, not a position; if the ID is not in shapes, no row is drawn as selected.
   */
  public int selectedShape = R.drawable.square_rounded;
  /**
   * Zero means unset, so binding falls back to the red color resource.
   */
  public int defaultColor = 0;
  public int unselectedColor = 0;

  public ShapeAdapter(Context context, int defaultColor, int unselectedColor) {
    this.context = context;
    inflater = LayoutInflater.from(context);
    shapes = CropOverlayView.getDefaulShapes();
    this.defaultColor = defaultColor;
    this.unselectedColor = unselectedColor;
  }

  @Override
  public final int getItemCount() {
    return shapes.size();
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = inflater.inflate(R.layout.shape_item_list, parent, false);
    return new ShapeViewHolder(view);
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ShapeViewHolder shapeViewHolder = (ShapeViewHolder) holder;
    // Despite the variable name, this is the shape's drawable resource ID; it is compared with
    // selectedShape and later set as the image.
    int color = shapes.get(position);
    if (selectedShape == color) {
      int curColor;
      if (defaultColor == 0) {
        curColor = ContextCompat.getColor(this.context, R.color.red);
      } else {
        curColor = defaultColor;
      }
      shapeViewHolder.icon.setImageTintList(ColorStateList.valueOf(curColor));
    } else
      shapeViewHolder.icon.setImageTintList(ColorStateList.valueOf(unselectedColor));

    ScribbleDrawable scribbleDrawable = new ScribbleDrawable(context, color);
    scribbleDrawable.setBounds(
            new Rect(
                    0,
                    0,
                    shapeViewHolder.icon.getWidth(),
                    shapeViewHolder.icon.getHeight()));
    scribbleDrawable.invalidateSelf();
    PaintOptions paintOptions = scribbleDrawable.getPaintOptions();
    int shapeColor = selectedShape == color ? ContextCompat.getColor(this.context, R.color.red) : unselectedColor;
    try {
      paintOptions.color = shapeColor;
      paintOptions.invalidate();
      paintOptions.strokeWidth = 0.0F;
      paintOptions.invalidate();
      paintOptions.strokeMiter = 16.0F;
      paintOptions.invalidate();
      paintOptions.strokeCap = Paint.Cap.ROUND;
      paintOptions.invalidate();
      paintOptions.strokeJoin = Paint.Join.ROUND;
      paintOptions.invalidate();
      paintOptions.apply();
      paintOptions.invalidate();
    } catch (Exception e) {
      e.printStackTrace();
    }
    // The icon shows the plain drawable resource, and its color comes only from the tint list set
    // above.
    shapeViewHolder.icon.setImageResource(color);
  }

  public final class ShapeViewHolder extends RecyclerView.ViewHolder {

    public final ImageView icon;

    public ShapeViewHolder(View view) {
      super(view);
      icon = view.findViewById(R.id.shape_icon);

      view.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
          if (listener != null) {
            try {
              // Scans for the row of the old selection by drawable ID; it stays -1 when that ID is
              // absent, and then no old row is refreshed.
              int previousSelectedItem = -1;
              for (int i = 0; i < shapes.size(); i++) {
                if (selectedShape == shapes.get(i)) {
                  previousSelectedItem = i;
                  break;
                }
              }
              // While the holder is detached or being removed, getBindingAdapterPosition is
              // NO_POSITION (-1). shapes.get then throws, the catch below prints the error, and
              // the selection stays as it was.
              selectedShape = shapes.get(getBindingAdapterPosition());
              if (previousSelectedItem >= 0) {
                notifyItemChanged(previousSelectedItem);
              }
              // The listener hears before the new row is refreshed. Tapping the row that is
              // already selected still notifies the listener and refreshes that same row twice.
              listener.onPositionChanged(selectedShape);
              notifyItemChanged(getAdapterPosition());
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        }
      });
    }
  }

}
