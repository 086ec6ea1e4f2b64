// Stand-in for BigImageViewPager's ImagePreview; not served by any registry.
// Holds the preview request and starts ImagePreviewActivity, which shows the images and reports long presses.
package cc.shinichi.library;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import cc.shinichi.library.bean.ImageInfo;
import cc.shinichi.library.view.ImagePreviewActivity;
import cc.shinichi.library.view.listener.OnBigImageLongClickListener;

public class ImagePreview {
    public enum LoadStrategy { Default, AlwaysOrigin, AlwaysThumb, NetworkAuto, Auto }

    private static final ImagePreview INSTANCE = new ImagePreview();

    private Context context;
    private int index;
    private List<ImageInfo> imageInfoList = new ArrayList<>();
    private boolean enableClickClose = true;
    private boolean enableDragClose;
    private boolean enableUpDragClose;
    private boolean showDownButton = true;
    private LoadStrategy loadStrategy = LoadStrategy.Default;
    private OnBigImageLongClickListener bigImageLongClickListener;

    public static ImagePreview getInstance() {
        return INSTANCE;
    }

    public ImagePreview setContext(Context context) { this.context = context; return this; }

    public ImagePreview setIndex(int index) { this.index = index; return this; }

    public int getIndex() { return index; }

    public ImagePreview setImageInfoList(List<ImageInfo> list) { this.imageInfoList = list; return this; }

    public List<ImageInfo> getImageInfoList() { return imageInfoList; }

    public ImagePreview setEnableClickClose(boolean enable) { this.enableClickClose = enable; return this; }

    public boolean isEnableClickClose() { return enableClickClose; }

    /**
     * This flag and the next two are stored, but nothing in this stub reads them, so the
     * drag-to-close and download button the library offers never appear.
     */
    public ImagePreview setEnableDragClose(boolean enable) { this.enableDragClose = enable; return this; }

    public ImagePreview setEnableUpDragClose(boolean enable) { this.enableUpDragClose = enable; return this; }

    public ImagePreview setShowDownButton(boolean show) { this.showDownButton = show; return this; }

    public ImagePreview setLoadStrategy(LoadStrategy strategy) { this.loadStrategy = strategy; return this; }

    /** The URL to show for an entry: the thumbnail only where the strategy asks for it. */
    public String urlOf(ImageInfo info) {
        // Only AlwaysThumb prefers the thumbnail here; NetworkAuto and Auto never look at the
        // network, as the library's strategies do.
        if (loadStrategy == LoadStrategy.AlwaysThumb && info.getThumbnailUrl() != null) return info.getThumbnailUrl();
        return info.getOriginUrl() != null ? info.getOriginUrl() : info.getThumbnailUrl();
    }

    public ImagePreview setBigImageLongClickListener(OnBigImageLongClickListener listener) {
        this.bigImageLongClickListener = listener;
        return this;
    }

    public OnBigImageLongClickListener getBigImageLongClickListener() { return bigImageLongClickListener; }

    public void start() {
        if (context == null) throw new IllegalArgumentException("You must call 'setContext(Context)' first!");
        if (imageInfoList == null || imageInfoList.isEmpty()) throw new IllegalArgumentException("Do you forget to call 'setImageInfoList(List<ImageInfo>)' ?");
        if (index >= imageInfoList.size()) throw new IllegalArgumentException("index out of range");
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Drops the request once its screen is gone. */
    public void reset() {
        context = null;
        index = 0;
        imageInfoList = new ArrayList<>();
        bigImageLongClickListener = null;
        loadStrategy = LoadStrategy.Default;
    }
}
