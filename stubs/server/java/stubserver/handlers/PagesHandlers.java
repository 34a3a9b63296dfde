/*
 * Part of the stand-in for the app's own servers (see stubserver.LocalServer): the web pages that
 * the app's screens open, each an HTML file of stubs/server/data/pages/<kind>/res served at the
 * addresses that name it: the user agreement and the privacy policy (the start's protocol screen,
 * the about screen), 商务合作, the member center with its rules and the gold rules, and 我的订单.
 */
package stubserver.handlers;

import java.io.File;
import java.nio.file.Files;

import stubserver.Exchange.Reply;
import stubserver.Routes;

public final class PagesHandlers implements Routes.Part {
    private static final String PART = "pages";

    @Override
    public void register(Routes routes) {
        // newProtocol1.html, newProtocol2.html: ProtocolActivity; AboutActivity, RegisterActivity,
        // LoginChoiceActivity.
        AdsHandlers.files(routes, PART + "/protocol", "cms.app.example/uploads/wifi/helpV3/helpV3/");
        AdsHandlers.files(routes, PART + "/protocol", "cmsfile.example/uploads/wifi/helpV3/helpV3/");
        // business.html: the side menu's 商务合作.
        AdsHandlers.files(routes, PART + "/help", "files.app.example/uploads/wifi/helpV3/helpV2/");
        // member.html, rules_member.html, goldRules.html: the side menu, the reader's time
        // reminder (ReadActivity), the gold screen (VipGoldPresenter).
        AdsHandlers.files(routes, PART + "/member", "files.app.example/uploads/wifi/AppH5/member/html/");
        AdsHandlers.files(routes, PART + "/member", "cmsfile.example/uploads/app/AppH5/member/html/");
        AdsHandlers.files(routes, PART + "/member", "cmsfile.example/uploads/wifi/AppH5/member/html/");
        // The side menu's 我的订单, at an address without a file ending.
        File orders = new File(System.getProperty("hs.server.data", "stubs/server/data"), PART + "/shop/res/myorder.html");
        routes.on("files.app.example/uploads/wifi/AppH5/nfygShop/myorder",
                ex -> new Reply(200, "text/html; charset=UTF-8", Files.readAllBytes(orders.toPath())));
    }
}
