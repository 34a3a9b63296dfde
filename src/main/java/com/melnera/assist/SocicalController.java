/*
 * Manages social sharing through the Umeng socialize SDK as one process-wide instance. init stores
 * the activity as the context, obtains the share service, sets up the platform handlers and builds
 * the list of panel entries. share then shows a panel built from that list. postShare turns the
 * chosen entry's icon resource id into a platform-specific content object, filled from the fields
 * set by setShareContent. shareNative sends the link as a plain-text ACTION_SEND intent instead.
 * Call init first: share, onActivityResult and the setters do nothing while the service is null,
 * and postShare reads the context directly.
 */
package com.melnera.assist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.h;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMediaObject;
import com.umeng.socialize.sso.b_2;
import com.umeng.socialize.sso.i;
import com.umeng.socialize.sso.k;
import com.umeng.socialize.sso.u;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;
import com.melnera.panel.adapter.SharePanelAdapter;
import com.melnera.panel.SharePanelManager;
import com.melnera.browser.R;

import java.util.ArrayList;
import java.util.Locale;

public class SocicalController {
	/**
	 * Limits for the Weibo text built in postShare: ten characters are held back for the link, and
	 * the four-character ellipsis counts against the limit when the text is cut.
	 */
	private static final int    URL_RESERVED_LENGTH = 10;
	private static final String ELLIPSIS            = "... ";
	private static final int    MAX_WEIBO_LENGTH    = 140;
	
    /**
     * Credentials passed to the WeChat and QQ handlers in initPlatforms; both WeChat handlers get
     * the same id and secret, and both QQ handlers get the same id and key.
     */
    public static final String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";
    public static final String WEIXIN_APP_SECRET = "YOUR_WEIXIN_APP_SECRET";
    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    public static final String QQ_APP_KEY = "YOUR_QQ_APP_KEY";
    
    /**
     * One panel entry: icon and title resource ids plus the platform value. postShare uses iconRes
     * as the key that picks the platform, and the last entry built by initPlatformList has a null
     * platform.
     */
    public class ShareItem {
        public int iconRes;
        public int titleRes;
        public Object platform;
    }
     
    public class CustomShareContent extends com.umeng.socialize.media.BaseShareContent {

		@Override
		public h c() {
			return null;
		}
    	
    }
    
    /**
     * Created eagerly when the class loads; the private constructor leaves every field null until
     * init runs.
     */
    private static SocicalController INSTANCE = new SocicalController();
    
    public static SocicalController getInstance() {
        return INSTANCE;
    }
    
    /**
     * Filled by initPlatformList and passed by reference to each new SharePanelAdapter.
     */
    ArrayList<ShareItem> platforms = new ArrayList<ShareItem>();
    UMSocialService shareService;
	/**
	 * Kept in a field, while the other handlers built in initPlatforms are locals.
	 */
	k qqSsoHandler;
    
    private Context mContext;
    /**
     * Set together by setShareContent. postShare may overwrite shareImage with defaultImage, and
     * that value stays until the next setShareContent.
     */
    private String shareTitle;
    private String shareText;
    private UMImage shareImage;
    private UMImage  defaultImage;
    private String shareUrl;
    private String weiboTitle;
    private String weiboTips;
    private SharePanelAdapter sharePanel = null;
    
    private SocicalController() {
    }
    
    /**
     * Builds content for the platform whose icon resource id is dpItem and hands it to the share
     * service. The description is the share_content format with shareText substituted. Every
     * branch except Weibo uses it unchanged and falls back to defaultImage when no image was set.
     * Any id that matches none of the five platform icons gets a CustomShareContent.
     */
    final void postShare(int dpItem) {
        BaseShareContent content;
        
        String defaultDesc = mContext.getString(R.string.share_content);
        // Locale.CHINA fixes the formatting rules whatever the device locale is.
        String desc_default = String.format(Locale.CHINA,defaultDesc, shareText);
        
        if (dpItem == R.drawable.share_media_weixin) {
            content = new WeiXinShareContent();
            content.setTitle(shareTitle);
            content.cj(desc_default);
            if(shareImage == null) {
            	shareImage = defaultImage;
            }
            content.a(shareImage);
        }else if(dpItem == R.drawable.share_media_weixin_circle) {
            content = new CircleShareContent();
            // Circle content puts the circle title prefix plus the full description in the title,
            // and the description alone in the body.
            content.setTitle(mContext.getString(R.string.share_title_weixin_circle) + desc_default);
            content.cj(desc_default);
            if(shareImage == null) {
            	shareImage = defaultImage;
            }
            content.a(shareImage);
        }else if(dpItem == R.drawable.share_media_qq) {
            content = new QQShareContent();
            content.setTitle(shareTitle);
            content.cj(desc_default);
            if(shareImage == null) {
            	shareImage = defaultImage;
            }
            content.a(shareImage);
        }else if(dpItem == R.drawable.share_media_qzone) {
            content = new QZoneShareContent();
            content.setTitle(shareTitle);
            content.cj(desc_default);
            if(shareImage == null) {
            	shareImage = defaultImage;
            }
            content.a(shareImage);
        }else if(dpItem == R.drawable.share_media_sina) {
        	content = new SinaShareContent();
            content.setTitle(shareTitle);
            // The Weibo body carries the link and the tips text inline after the description.
            String fullContent = shareUrl + weiboTips;
            int fullContentLen = fullContent.length();
            int descLen = desc_default.length();
            // 微博有字数限制，正文过长时截断并加省略号
            if(descLen + URL_RESERVED_LENGTH <= MAX_WEIBO_LENGTH) {
            	desc_default = desc_default + " " + fullContent;
            	content.cj(desc_default);
            }else {
            	// Example: a 150-character description is cut to 140 - 4 - 10 = 126 characters, so
            	// 130 characters including the ellipsis come before the link.
            	desc_default = desc_default.substring(0, MAX_WEIBO_LENGTH - ELLIPSIS.length() - URL_RESERVED_LENGTH);
            	desc_default = desc_default + ELLIPSIS + fullContent;
            	content.cj(desc_default);
            }       
            // Unlike the other branches, Weibo gets no default image, so without a shared image no
            // image is attached here.
            if(shareImage != null) {
            	content.a(shareImage);
            }
        }else {
            content = new CustomShareContent();
            content.setTitle(shareTitle);
            content.cj(desc_default);
            if(shareImage == null) {
            	shareImage = defaultImage;
            }
            content.a(shareImage);
        }
        // Runs after every branch, so every platform receives the same click URL.
        content.cy(shareUrl);
        shareService.a(content);
    }
    
    /**
     * Registers the five platforms on the service and creates a handler for each from the app
     * credentials. The two WeChat handlers differ only in the a(true) call made on the circle
     * handler before its jO call. shareService must already be set.
     */
    private void initPlatforms(Activity activity) {
        shareService.c().a(h.WEIXIN,h.WEIXIN_CIRCLE, h.QQ, h.QZONE, h.SINA);
        i sinaSsoHandler = new i();
        shareService.c().a(sinaSsoHandler);
        com.umeng.socialize.weixin.a.a_2 wxHandler = new com.umeng.socialize.weixin.a.a_2(activity, WEIXIN_APP_ID, WEIXIN_APP_SECRET);
        wxHandler.jO();
        com.umeng.socialize.weixin.a.a_2 wxCircleHandler = new com.umeng.socialize.weixin.a.a_2(activity, WEIXIN_APP_ID, WEIXIN_APP_SECRET);
        wxCircleHandler.a(true);
        wxCircleHandler.jO();
        qqSsoHandler = new k(activity, QQ_APP_ID, QQ_APP_KEY);
        qqSsoHandler.jO();
        b_2 qZoneHandler = new b_2(activity, QQ_APP_ID, QQ_APP_KEY);
        qZoneHandler.jO();
    }
    
    /**
     * Uses only shareUrl, formatted into share_content_by_native; the title, text and image are
     * not sent.
     */
    final void shareNative(Activity activity) {
        String desc = activity.getString(R.string.share_content_by_native);
        String content = String.format(Locale.CHINA, desc, shareUrl);
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, content);
        shareIntent.setType("text/plain");
        activity.startActivity(shareIntent);
    }
    
    /**
     * Clears first, so a repeated init does not duplicate entries. It then adds the five platforms
     * in a fixed order, followed by the "more" entry whose platform is null.
     */
    private void initPlatformList() {
        platforms.clear();       
        ShareItem WeixinShareItem = new ShareItem();
        WeixinShareItem.iconRes = R.drawable.share_media_weixin;
        WeixinShareItem.titleRes = R.string.share_platform_weixin;
        WeixinShareItem.platform = h.WEIXIN;
        platforms.add(WeixinShareItem);
   
        ShareItem WeixinCircleShareItem = new ShareItem();
        WeixinCircleShareItem.iconRes = R.drawable.share_media_weixin_circle;
        WeixinCircleShareItem.titleRes = R.string.share_platform_weixin_circle;
        WeixinCircleShareItem.platform = h.WEIXIN_CIRCLE;
        platforms.add(WeixinCircleShareItem);
        
        ShareItem QQShareItem = new ShareItem();
        QQShareItem.iconRes = R.drawable.share_media_qq;
        QQShareItem.titleRes = R.string.share_platform_qq;
        QQShareItem.platform = h.QQ;
        platforms.add(QQShareItem);
        
        ShareItem QzoneShareItem = new ShareItem();
        QzoneShareItem.iconRes = R.drawable.share_media_qzone;
        QzoneShareItem.titleRes = R.string.share_platform_qzone;
        QzoneShareItem.platform = h.QZONE;
        platforms.add(QzoneShareItem);
        
        ShareItem SinaShareItem = new ShareItem();
        SinaShareItem.iconRes = R.drawable.share_media_sina;
        SinaShareItem.titleRes = R.string.share_platform_sina;
        SinaShareItem.platform = h.SINA;
        platforms.add(SinaShareItem);
        
        ShareItem MoreShareItem = new ShareItem();
        MoreShareItem.iconRes = R.drawable.share_media_more;
        MoreShareItem.titleRes = R.string.share_platform_more;
        MoreShareItem.platform = null;
        platforms.add(MoreShareItem);
        
        shareService.c().jo();
    }
    
    /**
     * Forwards an activity result to the handler found for requestCode, if there is one. Before
     * init, or for an unmatched code, it does nothing.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (shareService != null) {
            u handler = shareService.c().a(requestCode);
			if (handler != null) {
				handler.a(requestCode, resultCode, data);
            }
        }
    }
    
    /**
     * Shows the panel with a new adapter over the platform list. Clicks go through a
     * ShareItemClickListener, which receives this controller, the activity and the caller's
     * listener. Nothing happens before init.
     */
    public void share(final Activity activity, final SocializeListeners.SnsPostListener listener) {
        if (shareService != null) {
            // defaultImage is created only when no image is set at this point; every postShare
            // branch except Weibo falls back to it.
            if(shareImage == null) {
                defaultImage = new UMImage(activity, R.drawable.ic_share_app_icon);
            }
            
            shareService.c().cS();
            
			sharePanel = new SharePanelAdapter(this.platforms,
					new ShareItemClickListener(this, activity, listener));
			
			SharePanelManager.getInstance().show(activity, null, sharePanel);
        }
    }
    
    /**
     * Only stores the values. postShare reads them when the user picks a platform, so call this
     * before showing the panel.
     */
    public void setShareContent(String title, String text, UMImage image, String clickUrl) {
        this.shareTitle = title;
        this.shareText = text;
        this.shareImage = image;
        this.shareUrl = clickUrl;
    }
    
    /**
     * Goes straight to the share service rather than into shareImage, so postShare does not use
     * this image. mContext is set whenever shareService is, because init assigns both.
     */
    public void setImageFromPath (String path) {
        if(shareService != null) {
            shareService.a((UMediaObject) new UMImage(mContext, path));
        }
    }
    
    public void setContent(String content){
        if(shareService != null) {
            shareService.cj(content);
        }
    }
    
    /**
     * The context is stored before anything reads it. The service is obtained before initPlatforms
     * and initPlatformList because both reach it through shareService.c().
     */
    public void init(Activity activity) {
        mContext = activity;
        weiboTitle = mContext.getString(R.string.share_news_weibo_title);
        weiboTips = mContext.getString(R.string.share_tips_weibo);
        shareService = com.umeng.socialize.controller.a_2.a("com.umeng.share");
        initPlatforms(activity);
        initPlatformList();
    }
}
