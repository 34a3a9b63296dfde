/*
 * Keeps the reading position (chapter index and page index) and the laid-out pages of the open
 * chapter, and turns both into drawing for PageView. refreshChapterList and the skip methods lead
 * to openChapter, which fills mPages through paginate; paginate depends on the display size from
 * prepareDisplay and on the current text paints. State changes end in mPageView.invalidate(), and
 * PageView.onDraw then calls drawPage, which reads the same fields. Text size, style and night
 * mode changes are written to ReadSettingManager and applied to the paints at once.
 */
package com.fenvemex.hsbb.views.novel.read.page;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;

import com.blankj.utilcode.util.ConvertUtils;
import com.fenvemex.hsbb.common.entity.Book;
import com.fenvemex.hsbb.common.entity.Chapter;
import com.fenvemex.hsbb.common.entity.ChapterContent;
import com.fenvemex.hsbb.common.utils.AppSettingUtil;
import com.fenvemex.hsbb.views.novel.read.ReadSettingManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Lays out a chapter's text in pages and draws the current page of a PageView: the chapter title
 * and the reading time left at the top, the text, and the battery, clock and page number at the
 * bottom. A chapter whose text the book does not hold yet is asked for through the listener,
 * and the loader stays in STATUS_LOADING until openChapter is called again with the text there.
 * The reading position is kept under RECODR_HIS_STR plus the book id as "chapter,page".
 */
public class PageLoader {
    public static final String RECODR_HIS_STR = "novel_read_record_";

    public static final int STATUS_LOADING = 1;
    public static final int STATUS_FINISH = 2;
    public static final int STATUS_ERROR = 3;
    public static final int STATUS_EMPTY = 4;

    /**
     * Callbacks to the reading screen, made synchronously from inside the loader's own methods and
     * only when a listener is set.
     */
    public interface OnPageChangeListener {
        void onChapterChange(int pos);

        void requestChapters(List<Chapter> requestChapters);

        void onCategoryFinish(List<Chapter> chapters);

        void onPageCountChange(int count);

        void onPageChange(int pos);
    }

    /**
     * One laid-out page: its lines in draw order, where the first titleLines lines belong to the
     * chapter title and are drawn with the title paint.
     */
    private static class TxtPage {
        final List<String> lines = new ArrayList<>();
        int titleLines;
    }

    private final PageView mPageView;
    private final Book mCollBook;
    private List<Chapter> mChapterList = new ArrayList<>();
    /**
     * Pages of the open chapter only. paginate replaces the list whole, and it holds at least one
     * page after any paginate run.
     */
    private List<TxtPage> mPages = new ArrayList<>();
    private OnPageChangeListener mPageChangeListener;

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTitlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PageStyle mPageStyle;

    private int mChapterPos;
    private int mPagePos;
    /**
     * Set when going back across a chapter boundary so that the earlier chapter opens on its last
     * page. It stays set until that chapter's text is present and paginated.
     */
    private boolean mOpenAtLastPage;
    private int mStatus = STATUS_LOADING;
    /**
     * True only once some chapter's text has been paginated. It gates re-pagination in setTextSize
     * and prepareDisplay, and the automatic open in refreshChapterList.
     */
    private boolean isChapterOpen;

    /**
     * Zero until prepareDisplay runs. paginate floors the usable area at 1 px, so a chapter opened
     * before layout gets one character per line and one line per page until prepareDisplay
     * paginates it again.
     */
    private int mDisplayWidth, mDisplayHeight;
    private final int mMarginWidth = ConvertUtils.dp2px(16);
    private final int mMarginHeight = ConvertUtils.dp2px(28);
    private final int mLineSpace = ConvertUtils.dp2px(8);
    /**
     * Header area where the reading time left was last drawn. drawPage sets it, and
     * isXInclude/isYInclude test touches against it.
     */
    private final RectF mSurplusRect = new RectF();

    private int mBattery = 100;
    private long mSurplusTime;
    private String mCatName;
    private String mCid;

    public PageLoader(PageView pageView, Book collBook) {
        mPageView = pageView;
        mCollBook = collBook;
        ReadSettingManager settings = ReadSettingManager.getInstance();
        // A stored size of 0 or less falls back to 18sp. The title is 1.2 times that size and
        // bold.
        int textSize = settings.getTextSize() > 0 ? settings.getTextSize() : ConvertUtils.sp2px(18);
        mTextPaint.setTextSize(textSize);
        mTitlePaint.setTextSize(textSize * 1.2f);
        mTitlePaint.setFakeBoldText(true);
        mTipPaint.setTextSize(ConvertUtils.sp2px(12));
        // Night mode takes precedence over the saved page style.
        mPageStyle = settings.isNightMode() ? PageStyle.NIGHT : settings.getPageStyle();
        applyStyle();
        mChapterPos = Math.max(0, collBook.getNumber());
        String record = AppSettingUtil.getInstant().readString(RECODR_HIS_STR + collBook.getBid());
        if (!TextUtils.isEmpty(record)) {
            // A saved record overrides the book's number. If the chapter part parses but the page
            // part does not, the chapter is kept and the page falls to 0. If the chapter part
            // fails, the book's number stays.
            String[] parts = record.split(",");
            try {
                mChapterPos = Integer.parseInt(parts[0]);
                mPagePos = parts.length > 1 ? Integer.parseInt(parts[1]) : 0;
            } catch (NumberFormatException e) {
                mPagePos = 0;
            }
        }
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mPageChangeListener = listener;
    }

    public Book getCollBook() {
        return mCollBook;
    }

    public List<Chapter> getChapterCategory() {
        return mChapterList;
    }

    public int getChapterPos() {
        return mChapterPos;
    }

    public int getPagePos() {
        return mPagePos;
    }

    public int getPageStatus() {
        return mStatus;
    }

    public String getCurrentChapterTitle() {
        // An out-of-range index, as with an empty list, gives an empty title.
        if (mChapterPos < mChapterList.size()) {
            return mChapterList.get(mChapterPos).getTitle2();
        }
        return "";
    }

    public void setCatName(String catName) {
        mCatName = catName;
    }

    public void setCid(String cid) {
        mCid = cid;
    }

    /** Takes the book's chapter list, reports it and opens the current chapter. */
    public void refreshChapterList() {
        List<Chapter> chapters = mCollBook.getBookChapters();
        // A null list is treated as empty, which shows the empty tip instead of pages.
        mChapterList = chapters == null ? new ArrayList<Chapter>() : chapters;
        if (mChapterList.isEmpty()) {
            mStatus = STATUS_EMPTY;
            mPageView.invalidate();
            return;
        }
        // A saved chapter past the end is clamped; for example, a record of chapter 40 in a
        // 30-chapter list becomes 29.
        if (mChapterPos >= mChapterList.size()) {
            mChapterPos = mChapterList.size() - 1;
        }
        if (mPageChangeListener != null) {
            mPageChangeListener.onCategoryFinish(mChapterList);
        }
        // While the current chapter is still waiting for text, each refresh retries openChapter.
        // Once a chapter is shown, a new list is only reported.
        if (!isChapterOpen) {
            openChapter();
        }
    }

    /** Shows the current chapter, or asks for its text when the book does not hold it yet. */
    public void openChapter() {
        if (mChapterList.isEmpty()) {
            return;
        }
        Chapter chapter = mChapterList.get(mChapterPos);
        ChapterContent content = findContent(chapter);
        // Without text, only this chapter is requested. isChapterOpen and mPagePos are left as
        // they are, so a later openChapter lands on the same page.
        if (content == null) {
            mStatus = STATUS_LOADING;
            mPageView.invalidate();
            if (mPageChangeListener != null) {
                mPageChangeListener.requestChapters(Collections.singletonList(chapter));
            }
            return;
        }
        isChapterOpen = true;
        mStatus = STATUS_FINISH;
        paginate(content);
        if (mOpenAtLastPage) {
            mPagePos = mPages.size() - 1;
            mOpenAtLastPage = false;
        }
        // Clamps a restored or stale index; for example, saved page 12 on a chapter now laid out
        // in 8 pages becomes 7.
        mPagePos = Math.max(0, Math.min(mPagePos, mPages.size() - 1));
        // The page count is reported before the position, so the listener knows the range first.
        if (mPageChangeListener != null) {
            mPageChangeListener.onPageCountChange(mPages.size());
            mPageChangeListener.onPageChange(mPagePos);
        }
        mPageView.invalidate();
    }

    private ChapterContent findContent(Chapter chapter) {
        List<ChapterContent> contents = mCollBook.getChapterContents();
        if (contents == null) {
            return null;
        }
        for (ChapterContent content : contents) {
            // Content is matched by its number as text against the chapter's number, and is
            // skipped while its text is null.
            if (String.valueOf(content.getNumber()).equals(chapter.getNumber()) && content.getContent() != null) {
                return content;
            }
        }
        return null;
    }

    public void chapterError() {
        // Stays until a later openChapter sets another status. Page turning is refused meanwhile,
        // because both page skips require STATUS_FINISH.
        mStatus = STATUS_ERROR;
        mPageView.invalidate();
    }

    public boolean skipToNextPage() {
        if (mStatus != STATUS_FINISH) {
            return false;
        }
        if (mPagePos + 1 < mPages.size()) {
            skipToPage(mPagePos + 1);
            return true;
        }
        // On the last page the next chapter opens at page 0. It returns false on the last chapter.
        return skipNextChapter();
    }

    public boolean skipToPrePage() {
        if (mStatus != STATUS_FINISH) {
            return false;
        }
        if (mPagePos > 0) {
            skipToPage(mPagePos - 1);
            return true;
        }
        if (mChapterPos == 0) {
            return false;
        }
        // Opens the previous chapter on its last page through mOpenAtLastPage.
        skipToChapter(mChapterPos - 1, true);
        return true;
    }

    public boolean skipNextChapter() {
        // Unlike the page skips, this does not check the status, so it also works while loading or
        // after an error.
        if (mChapterPos + 1 >= mChapterList.size()) {
            return false;
        }
        skipToChapter(mChapterPos + 1);
        return true;
    }

    public boolean skipPreChapter() {
        if (mChapterPos <= 0) {
            return false;
        }
        skipToChapter(mChapterPos - 1);
        return true;
    }

    public void skipToChapter(int pos) {
        skipToChapter(pos, false);
    }

    private void skipToChapter(int pos, boolean openAtLastPage) {
        // Out-of-range targets are ignored. The page is reset before opening, so the new chapter
        // starts at its top unless openAtLastPage is set.
        if (pos < 0 || pos >= mChapterList.size()) {
            return;
        }
        mOpenAtLastPage = openAtLastPage;
        mChapterPos = pos;
        mPagePos = 0;
        if (mPageChangeListener != null) {
            mPageChangeListener.onChapterChange(mChapterPos);
        }
        openChapter();
    }

    public void skipToPage(int pos) {
        if (mPages.isEmpty()) {
            return;
        }
        mPagePos = Math.max(0, Math.min(pos, mPages.size() - 1));
        if (mPageChangeListener != null) {
            mPageChangeListener.onPageChange(mPagePos);
        }
        mPageView.invalidate();
    }

    public void saveRecord() {
        if (!mChapterList.isEmpty()) {
            // Written as "chapter,page", the format the constructor splits. Nothing is saved while
            // the list is empty.
            AppSettingUtil.getInstant().saveString(RECODR_HIS_STR + mCollBook.getBid(), mChapterPos + "," + mPagePos);
        }
    }

    public void closeBook() {
        // Swaps in new empty lists rather than clearing the book's own chapter list. The next
        // refreshChapterList opens the chapter again.
        mChapterList = new ArrayList<>();
        mPages = new ArrayList<>();
        isChapterOpen = false;
    }

    public void setNightMode(boolean nightMode) {
        ReadSettingManager.getInstance().setNightMode(nightMode);
        // Leaving night mode brings back the saved page style.
        mPageStyle = nightMode ? PageStyle.NIGHT : ReadSettingManager.getInstance().getPageStyle();
        applyStyle();
        mPageView.invalidate();
    }

    public void setPageStyle(PageStyle pageStyle) {
        ReadSettingManager.getInstance().setPageStyle(pageStyle);
        mPageStyle = pageStyle;
        applyStyle();
        mPageView.invalidate();
    }

    public PageStyle getPageStyle() {
        return mPageStyle;
    }

    public void setTextSize(int textSize) {
        ReadSettingManager.getInstance().setTextSize(textSize);
        mTextPaint.setTextSize(textSize);
        mTitlePaint.setTextSize(textSize * 1.2f);
        // Re-pagination keeps the page index (clamped), so the same index can now show different
        // text.
        if (isChapterOpen) {
            openChapter();
        }
    }

    public int getTextSize() {
        return (int) mTextPaint.getTextSize();
    }

    public void updateBattery(int level) {
        mBattery = level;
        mPageView.invalidate();
    }

    public void updateTime() {
        mPageView.invalidate();
    }

    public void updateSurPlusTime(long surplusTime) {
        mSurplusTime = surplusTime;
        mPageView.invalidate();
    }

    public long getSurPlusTime() {
        return mSurplusTime;
    }

    /** Whether x lies in the place where the reading time left is drawn. */
    public boolean isXInclude(float x) {
        return x >= mSurplusRect.left && x <= mSurplusRect.right;
    }

    public boolean isYInclude(float y) {
        return y >= mSurplusRect.top && y <= mSurplusRect.bottom;
    }

    private void applyStyle() {
        mTextPaint.setColor(mPageStyle.getFontColor());
        mTitlePaint.setColor(mPageStyle.getFontColor());
        mTipPaint.setColor(mPageStyle.getFontColor());
    }

    /**
     * Called by PageView when the loader is created after layout and on every size change. The
     * open chapter is re-paginated because page breaks depend on the size.
     */
    void prepareDisplay(int width, int height) {
        mDisplayWidth = width;
        mDisplayHeight = height;
        if (isChapterOpen) {
            openChapter();
        }
    }

    private void paginate(ChapterContent content) {
        List<TxtPage> pages = new ArrayList<>();
        int width = Math.max(1, mDisplayWidth - mMarginWidth * 2);
        int height = Math.max(1, mDisplayHeight - mMarginHeight * 2);
        // Each body line takes the text size plus line spacing; for example, 40 px text with 8 px
        // spacing uses 48 px.
        float textLine = mTextPaint.getTextSize() + mLineSpace;
        float titleLine = mTitlePaint.getTextSize() + mLineSpace;
        TxtPage page = new TxtPage();
        float used = 0;
        String title = content.getTitle2() != null ? content.getTitle2() : getCurrentChapterTitle();
        if (!TextUtils.isEmpty(title)) {
            // Title lines are not checked against the height. All of them go on the first page,
            // followed by one extra line space.
            for (String line : breakLines(title, mTitlePaint, width)) {
                page.lines.add(line);
                page.titleLines++;
                used += titleLine;
            }
            used += mLineSpace;
        }
        // Removing "\r" lets CRLF text split like LF text. Blank paragraphs are dropped, and each
        // paragraph is indented with two ideographic spaces.
        for (String paragraph : content.getContent().replace("\r", "").split("\n")) {
            paragraph = paragraph.trim();
            if (paragraph.isEmpty()) {
                continue;
            }
            for (String line : breakLines("\u3000\u3000" + paragraph, mTextPaint, width)) {
                // Starts a new page when the next line would overflow. With height 600 and 40 px
                // lines, 15 lines fit (15 × 40 = 600), and the 16th opens a page. A page that is
                // still empty takes its first line even if that line is too tall.
                if (used + textLine > height && !page.lines.isEmpty()) {
                    pages.add(page);
                    page = new TxtPage();
                    used = 0;
                }
                page.lines.add(line);
                used += textLine;
            }
        }
        // The last page is always added, even when it is empty, so mPages is never empty
        // afterwards.
        pages.add(page);
        mPages = pages;
    }

    private static List<String> breakLines(String text, Paint paint, int width) {
        List<String> lines = new ArrayList<>();
        int start = 0;
        while (start < text.length()) {
            // Counts forward from start how many characters fit in width.
            int count = paint.breakText(text, start, text.length(), true, width, null);
            // At least one character is taken, so a glyph wider than the line still advances and
            // the loop ends.
            count = Math.max(1, count);
            lines.add(text.substring(start, start + count));
            start += count;
        }
        return lines;
    }

    void drawPage(Canvas canvas) {
        canvas.drawColor(mPageStyle.getBgColor());
        // Places the header baseline so that the text's descent ends 4dp above the top margin.
        float tipBaseline = mMarginHeight - mTipPaint.descent() - ConvertUtils.dp2px(4);
        canvas.drawText(getCurrentChapterTitle(), mMarginWidth, tipBaseline, mTipPaint);
        if (mSurplusTime > 0) {
            // Milliseconds become hh:mm:ss; for example, 3725000 ms is 3725 s, shown as 01:02:05.
            long seconds = mSurplusTime / 1000;
            String left = String.format(Locale.ROOT, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
            float textWidth = mTipPaint.measureText(left);
            float x = mDisplayWidth - mMarginWidth - textWidth;
            canvas.drawText(left, x, tipBaseline, mTipPaint);
            // The touch area spans from the text's left edge to the right margin, and from the top
            // of the view down to the top margin.
            mSurplusRect.set(x, 0, mDisplayWidth - mMarginWidth, mMarginHeight);
        } else {
            mSurplusRect.setEmpty();
        }
        // Any status other than FINISH draws only a centred tip (error, empty or loading) below
        // the header.
        if (mStatus != STATUS_FINISH || mPages.isEmpty()) {
            String tip = mStatus == STATUS_ERROR ? "加载失败" : mStatus == STATUS_EMPTY ? "暂无章节" : "正在加载…";
            canvas.drawText(tip, (mDisplayWidth - mTextPaint.measureText(tip)) / 2, mDisplayHeight / 2f, mTextPaint);
            return;
        }
        TxtPage page = mPages.get(mPagePos);
        float y = mMarginHeight;
        for (int i = 0; i < page.lines.size(); i++) {
            boolean isTitle = i < page.titleLines;
            Paint paint = isTitle ? mTitlePaint : mTextPaint;
            // drawText takes a baseline, so y moves down by the line's size before drawing.
            y += paint.getTextSize();
            canvas.drawText(page.lines.get(i), mMarginWidth, y, paint);
            // The extra space after the last title line matches the gap that paginate reserved for
            // it.
            y += mLineSpace + (isTitle && i == page.titleLines - 1 ? mLineSpace : 0);
        }
        // The footer baseline sits half a margin above the bottom. It shows battery and clock on
        // the left and the page number right-aligned.
        float bottom = mDisplayHeight - mMarginHeight / 2f;
        canvas.drawText(mBattery + "%  " + new SimpleDateFormat("HH:mm", Locale.ROOT).format(new Date()), mMarginWidth, bottom, mTipPaint);
        String pageText = (mPagePos + 1) + "/" + mPages.size();
        canvas.drawText(pageText, mDisplayWidth - mMarginWidth - mTipPaint.measureText(pageText), bottom, mTipPaint);
    }
}
