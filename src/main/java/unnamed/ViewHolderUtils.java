package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Reads a list row's current place and its view. */
public class ViewHolderUtils {

    /** The row's position in its adapter now (not when it was bound); -1 while it has none. */
    public static int getPosition(RecyclerView.ViewHolder holder) {
        return holder.getAdapterPosition();
    }

    public static View getItemView(RecyclerView.ViewHolder holder) {
        return holder.itemView;
    }
}
