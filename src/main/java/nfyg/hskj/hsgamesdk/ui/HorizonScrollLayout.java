package nfyg.hskj.hsgamesdk.ui;

/**
 * The proportions of the game SDK's horizontal banner pager: a page is widthNumerator /
 * widthDenominator of the width unless it takes the full width, and its height is its width /
 * aspectRatio.
 */
public class HorizonScrollLayout {
    public static int widthNumerator = 9;
    public static int widthDenominator = 10;
    public static float aspectRatio = 2.0f;
}
