/*
 * A focusable popup whose content is a vertical RecyclerView of album folders, drawn by
 * ImageFolderAdapter. Callers pass the folder list with setFolders and a click listener, which
 * both go straight to the adapter. It spans the full width and is as tall as its content.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.pelvevo.colorcapture.bean.pojo.AlbumImageFolderBean;
import com.pelvevo.colorcapture.ui.adapter.ImageFolderAdapter;

import java.util.List;

/**
 * Drop-down list of the album folders, each with its cover and name. Touching outside closes it.
 */
public class FolderPopupWindow extends PopupWindow {

    private final ImageFolderAdapter adapter;

    public FolderPopupWindow(Activity activity) {
        // The true focusable flag lets the popup take the back key and touches while it is shown.
        super(new RecyclerView(activity), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        RecyclerView recyclerView = (RecyclerView) getContentView();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new ImageFolderAdapter(activity);
        recyclerView.setAdapter(adapter);
        // On older Android releases, outside touches only close a PopupWindow that has a
        // background drawable, so this white one is also needed for setOutsideTouchable.
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
    }

    public void setFolders(List<AlbumImageFolderBean> folders) {
        // Replaces the folders the adapter shows.
        adapter.setList(folders);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        adapter.setOnItemClickListener(listener);
    }
}
