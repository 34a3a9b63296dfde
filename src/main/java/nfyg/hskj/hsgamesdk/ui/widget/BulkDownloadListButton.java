/*
 * A button that keeps a list of task states converted from app items and, on every click, hands
 * itself to a DownloadClickHandler. It can also open an InfoDialog tied to one DownloadInfo or a
 * KnownDialog, each given this button as its view and a listener built around the button, and it
 * sets a flag as each dialog is shown. The listeners passed to the public setters are only stored
 * here.
 */
package nfyg.hskj.hsgamesdk.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import listener.ClickHandlerListener;
import nfyg.hskj.hsgamesdk.R;
import nfyg.hskj.hsgamesdk.download.DownloadInfo;
import nfyg.hskj.hsgamesdk.download.DownloadManager2;
import nfyg.hskj.hsgamesdk.download.DownloadManagerProvider;
import nfyg.hskj.hsgamesdk.model.app.DownloadAppItem;
import nfyg.hskj.hsgamesdk.model.app.DownloadTaskState;
import nfyg.hskj.hsgamesdk.ui.InfoDialog;
import nfyg.hskj.hsgamesdk.ui.KnownDialog;
import nfyg.hskj.hsgamesdk.util.AppItemConverter;

import java.util.ArrayList;

public class BulkDownloadListButton extends Button implements View.OnClickListener {
    /**
     * Static, so setAppList calls on every instance of this class are serialized against each
     * other, not only on one button.
     */
    static final Object lock = new Object();

    Context context = null;
    ClickHandlerListener wifiLoadListener = null;
    KnownDialog.KnownClickListener knownClickListener = null;
    int appPosType = 106;
    final ArrayList<DownloadTaskState> appList = new ArrayList<DownloadTaskState>();

    boolean knownDialogShowing = false;
    boolean infoDialogShowing = false;
    boolean loading = false;
    boolean active = false;

    DownloadManager2 downloadManager = null;

    public BulkDownloadListButton(Context context) {
        super(context);
        init(context);
    }

    public BulkDownloadListButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BulkDownloadListButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Every constructor ends here, so each instance registers itself as its own click listener.
     */
    private void init(Context context) {
        this.context = context;
        downloadManager = DownloadManagerProvider.get();
        knownDialogShowing = false;
        infoDialogShowing = false;
        loading = false;
        active = false;
        this.setOnClickListener(this);
    }

    public void setWifiLoadOnClickListener(ClickHandlerListener listener) {
        wifiLoadListener = listener;
    }

    public void setKownOnClickListener(KnownDialog.KnownClickListener listener) {
        knownClickListener = listener;
    }

    public void setAppPosType(int appPosType) {
        this.appPosType = appPosType;
    }

    /**
     * apps must be non-null; with bClear false the converted items are appended, so calling again
     * with the same apps adds duplicates.
     */
    public void setAppList(ArrayList<DownloadAppItem> apps, boolean bClear) {
        synchronized (lock) {
            if (bClear) {
                appList.clear();
            }
            for (int i = 0; i < apps.size(); i++) {
                DownloadTaskState app = AppItemConverter.convert(apps.get(i));
                appList.add(app);
            }
        }
    }

    private void showInfoDialog(final DownloadInfo downloadInfo) {
        // Set before the dialog is shown; init is the only place in this class that resets it.
        infoDialogShowing = true;
        InfoDialog dialog = new InfoDialog(context, R.style.MyDialog);

        dialog.setView(this);
        dialog.setClickListener(new InfoDialogClickListener(this, downloadInfo));
        dialog.show();
    }

    final KnownDialog.KnownClickListener defaultClickListener = new KnownDialogClickListener(this);

    final void showKnownDialog() {
        knownDialogShowing = true;
        KnownDialog dialog = new KnownDialog(context, R.style.MyDialog);
        dialog.setView(this);
        dialog.setClickListener(defaultClickListener);
        dialog.show();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * Like defaultClickListener, built while the fields initialize, before init runs, and bound to
     * this button.
     */
    private final ClickHandlerListener clickHandler = new DownloadClickHandler(this);

    @Override
    public void onClick(View view) {
        // Every click goes to the handler together with this button, whatever view was passed in.
        clickHandler.handleClick(this);
    }
}
