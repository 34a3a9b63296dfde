/*
 * A download button that shows an app's download state as a label, a color scheme and an optional
 * progress fill. updateDownloadButton turns a controller button state and task state into a
 * string, a style number from 0 to 3 and a progress value. applyButtonStyle applies these as text,
 * text color, a rounded pressed/normal background and, when progress is enabled, the overlay that
 * onDraw paints. A DownloadController built in initAttributes with this button receives what
 * setTaskState and setDownloadInfo pass on, and it is released when the view leaves its window.
 */
package nfyg.hskj.hsgamesdk.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import nfyg.hskj.hsgamesdk.R;
import nfyg.hskj.hsgamesdk.download.DownloadInfo;
import nfyg.hskj.hsgamesdk.model.app.DownloadTaskState;
import nfyg.hskj.hsgamesdk.ui.controller.DownloadController;
import nfyg.hskj.hsgamesdk.util.LogUtil2;

public class BtnDownloadUpdate extends Button {
    /**
     * Set only by setTaskState; while false, applyButtonStyle leaves the progress overlay and its
     * color untouched.
     */
    private boolean progressEnabled;
    private Paint progressPaint = null;
    private boolean progressVisible = false;
    /**
     * Read as a percentage: onDraw scales the bounds width by progress / 100, and the overlay is
     * painted only while progressVisible is true.
     */
    private int     progress = 0;
    private final RectF bounds = new RectF();
    private final RectF progressRect = new RectF();
    private String label = "";
    /**
     * Comes from a dimension resource, overridden by the btn_radius attribute when set; the
     * background shapes and the progress fill both use it.
     */
    private float cornerRadius;
    double ratio = 0.0;

    private Resources resources;
    ColorStateList textColors = null;

    DownloadController downloadController;

    public BtnDownloadUpdate(Context context) {
        this(context, null);
    }

    public BtnDownloadUpdate(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BtnDownloadUpdate(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs, defStyle);
    }

    public void setProgressVisiable(boolean visiable ){
        this.progressVisible= visiable;
        invalidate();
    }

    public void setProgress(int progress){
        this.progress = progress;
        invalidate();
    }

    public void setProgressColor(int color){
        this.progressPaint.setColor(color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Insets the drawing area by one pixel on each side; Math.ceil(1) is simply 1.
        bounds.left = (float) Math.ceil(1);
        bounds.top = (float) Math.ceil(1);
        bounds.right = getWidth() - bounds.left;
        bounds.bottom = getHeight() - bounds.top;

        // Runs after super.onDraw, so the fill is painted over the label; progress 0 gives a
        // zero-width clip and draws nothing.
        if( progressVisible){
            // Rounded to the nearest pixel: a 202px view gives a 200px bounds width, and progress
            // 37 yields 37 * 200 / 100 + 0.5 = 74.5, truncated to 74.
            int width = (int)(progress * bounds.width() / 100F + 0.5F);
            // On a narrow button, e.g. bounds width 40, progress 1 gives 0.4 + 0.5 = 0.9,
            // truncated to 0; this raises it to one pixel so a started download still shows.
            if( this.progress > 0 && width < 1){
                width = 1;
            }
            progressRect.set(bounds.left+1, bounds.top + 1, bounds.left + width - 1, bounds.bottom - 1);
            // clip to the progress width so only the completed part of the rounded fill is drawn
            canvas.save();
            // The right edge bounds.left + width - 1 equals width, so the full rounded shape keeps
            // its curved left end while its right side is cut straight; save and restore keep this
            // clip from affecting later drawing.
            canvas.clipRect(0, 0, bounds.left + width - 1, getHeight());
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, progressPaint);
            canvas.restore();
        }
    }

    /**
     * Field initializers run after the superclass constructor but before initAttributes, so this
     * listener already exists when initAttributes registers it.
     */
    View.OnClickListener clickListener = new ButtonClickListener(this);

    /**
     * Fixed types DOWNLOAD, UPDATE and OPEN are styled directly; any other type falls to the task
     * state, and a null info shows the plain download label. Style 2 marks active transfers, 3
     * stopped or failed ones, 1 open or installing, 0 download, update or install. A progress of
     * -1 hides the fill, while pause, resume and FAILED_NOFREESPACE keep the info's progress.
     */
    public void updateDownloadButton(DownloadController.DownloadButtonState buttonState, DownloadInfo info) {
        LogUtil2.log("updateDownLoadBtn");
        switch (buttonState.type) {
            case DOWNLOAD:
                applyButtonStyle(R.string.hsgame_app_download, 0, -1, true);
                break;
            case UPDATE:
                applyButtonStyle(R.string.hsgame_app_update, 0, -1, true);
                break;
            case OPEN:
                applyButtonStyle(R.string.hsgame_app_open, 1, -1, true);
                break;
            default:
                if (info != null) {
                    switch (buttonState.taskState) {
                        case PREPARING:
                            applyButtonStyle(R.string.hsgame_app_pause, 2, info.getProgress(), true);
                            break;
                        case WAITING:
                            applyButtonStyle(R.string.hsgame_app_pause, 2, info.getProgress(), true);
                            break;
                        case STARTED:
                        case LOADING:
                            applyButtonStyle(R.string.hsgame_app_pause, 2, info.getProgress(), true);
                            break;
                        case STOPPED:
                            applyButtonStyle(R.string.hsgame_app_resume, 3, info.getProgress(), true);
                            break;
                        case SUCCEEDED:
                            applyButtonStyle(R.string.hsgame_app_install, 0, -1, true);
                            break;
                        case DELETED:
                            applyButtonStyle(R.string.hsgame_app_redownload, 3, -1, true);
                            break;
                        case INSTALLING:
                            applyButtonStyle(R.string.hsgame_app_installing, 1, -1, true);
                            break;
                        case INSTALLED:
                            applyButtonStyle(R.string.hsgame_app_open, 1, -1, true);
                            break;
                        case FAILED_NETWORK:
                            applyButtonStyle(R.string.hsgame_app_retry, 3, -1, true);
                            break;
                        case FAILED_BROKEN:
                            applyButtonStyle(R.string.hsgame_app_redownload, 3, -1, true);
                            break;
                        case FAILED_NOEXIST:
                            applyButtonStyle(R.string.hsgame_app_delete, 3, -1, true);
                            break;
                        case FAILED_SERVER:
                            applyButtonStyle(R.string.hsgame_app_redownload, 3, -1, true);
                            break;
                        case FAILED_NOFREESPACE:
                            applyButtonStyle(R.string.hsgame_app_redownload, 3, info.getProgress(), true);
                            break;
                        // A task state not listed leaves the button's previous text, colors and
                        // progress as they were.
                        default:
                            break;
                    }
                } else {
                    applyButtonStyle(R.string.hsgame_app_download, 0, -1, true);
                }
                break;
        }
    }

    /**
     * Styles 1 to 3 draw a colored outline on a white fill with text in the same color; any other
     * number uses the default text, outline and fill colors. A new background drawable is built on
     * every call.
     */
    private void applyButtonStyle(int resId, int buttonType, int progressValue, boolean enabled) {
        Resources res = getResources();
        StateListDrawable drawable;
        if (buttonType == 1) {
            setTextColor(res.getColor(R.color.hsgame_color_first_normal));
            drawable = createStateDrawable(res.getColor(R.color.hsgame_color_first_normal), Color.WHITE, res.getColor(R.color.hsgame_color_gray_press_alpha));
            setBackgroundDrawable(drawable);
        } else if (buttonType == 2) {
            setTextColor(res.getColor(R.color.hsgame_color_second_normal));
            drawable = createStateDrawable(res.getColor(R.color.hsgame_color_second_normal), Color.WHITE, res.getColor(R.color.hsgame_color_gray_press_alpha));
            setBackgroundDrawable(drawable);
        } else if (buttonType == 3) {
            setTextColor(res.getColor(R.color.hsgame_color_third_normal));
            drawable = createStateDrawable(res.getColor(R.color.hsgame_color_third_normal), Color.WHITE, res.getColor(R.color.hsgame_color_gray_press_alpha));
            setBackgroundDrawable(drawable);
        } else {
            setTextColor(res.getColor(R.color.hsgame_btn_text_normal));
            drawable = createStateDrawable(res.getColor(R.color.hsgame_color_normal_normal),
                    res.getColor(R.color.hsgame_btn_solid_normal),
                    res.getColor(R.color.hsgame_color_gray_press_alpha));
            setBackgroundDrawable(drawable);
        }

        setText(res.getString(resId));
        setEnabled(enabled);

        // Only styles 2 and 3 change the fill color; others keep the paint's last color, which
        // starts as the one set in initAttributes. setProgressColor does not redraw, but the calls
        // after it do.
        if(this.progressEnabled){
            // E.g. STOPPED at 40 percent: style 3 sets the third-color fill, shows the overlay and
            // sets progress 40; a value of -1 hides it instead.
            if ( progressValue >= 0) {
                if (buttonType == 2) {
                    setProgressColor(res.getColor(R.color.hsgame_color_second_normal_alpha));
                } else if (buttonType == 3 ) {
                    setProgressColor(res.getColor(R.color.hsgame_color_third_normal_alpha));
                }
                setProgressVisiable(true);
                setProgress(progressValue);
            } else {
                setProgressVisiable(false);
            }
        }
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        cornerRadius = context.getResources().getDimension(R.dimen.hsgame_downupdate_normal_radius);

        // Reads the radius from XML with the dimension resource as fallback; recycle hands the
        // TypedArray back once it has been read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HsgameBtnDownloadUpdate);
        cornerRadius =  a.getDimension(
                R.styleable.HsgameBtnDownloadUpdate_btn_radius, cornerRadius);
        a.recycle();

        downloadController = new DownloadController(context, this);

        resources = context.getResources();


        setOnClickListener(clickListener);

        // Antialiasing smooths the rounded corners of the progress fill.
        progressPaint = new Paint();
        progressPaint.setColor(resources.getColor(R.color.hsgame_transparent_color_process));
        progressPaint.setAntiAlias(true);
    }

    /**
     * The flag is stored before the controller gets the state, so any restyle through
     * applyButtonStyle that follows sees the new value.
     */
    public void setTaskState(DownloadTaskState state, int progress,
            boolean progressEnabled) {
        this.progressEnabled = progressEnabled;
        downloadController.setState(state, progress, progressEnabled);
    }

    public void setDownloadInfo(DownloadInfo downloadl, int appPos) {
        downloadController.setDownloadInfo(downloadl, appPos);
    }

    public DownloadInfo getDownloadinfo() {
        return downloadController.getDownloadInfo();
    }

    @Override
    protected void onDetachedFromWindow(){
        downloadController.release();
        super.onDetachedFromWindow();
    }

    /**
     * chooseColor is the 2px outline of both states; pressColor fills the pressed state and
     * fillColor the normal one. The pressed entry must be added first: StateListDrawable uses the
     * first entry that matches, and the empty state set matches every state, so adding it first
     * would hide the pressed look.
     */
    private StateListDrawable createStateDrawable(int chooseColor, int fillColor, int pressColor) {

        GradientDrawable pressDrawable = new GradientDrawable();
        pressDrawable.setShape(GradientDrawable.RECTANGLE);
        pressDrawable.setCornerRadius(cornerRadius);
        pressDrawable.setStroke(2, chooseColor);
        pressDrawable.setColor(pressColor);

        GradientDrawable normalDrawable = new GradientDrawable();
        normalDrawable.setShape(GradientDrawable.RECTANGLE);
        normalDrawable.setCornerRadius(cornerRadius);
        normalDrawable.setStroke(2, chooseColor);
        normalDrawable.setColor(fillColor);


        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressDrawable);
        stateListDrawable.addState(new int[]{}, normalDrawable);


        return stateListDrawable;
    }

}
