/*
 * Holds the display options for the card-scanning screen in one mutable object: texts, colours,
 * icon, layout and theme resource ids, and on/off flags. Every field is public and every setter is
 * a plain assignment with no checks, so writing a field directly and calling its setter have the
 * same effect. Int options start at INIT_INT_VALUE, strings at the empty string, and flags at
 * fixed true or false defaults. An instance made with new and left untouched therefore carries
 * only those defaults. The object keeps no other state and calls nothing, so callers fill it in
 * any order and then hand it on whole.
 */
package com.zs.flutterplugin.orc;

/**
 * UI扩展配置类
 */

public class CustomConfigUi {

    public boolean isShowTitleBar = true;
    public String titleBarText = "";
    /**
     * Referring to INIT_INT_VALUE before its declaration further down compiles because it is a
     * static final constant, initialised before any instance field.
     */
    public int titleColor = INIT_INT_VALUE;

    /**
     * Colour fields take ARGB ints, so opaque colours such as 0xFF535FE2 are negative; the
     * sentinel -2 has the same bits as 0xFFFFFFFE, so that one colour reads back the same as an
     * unset field.
     */
    public int cardFrameColor = INIT_INT_VALUE;
    public int successRemindTextColor = INIT_INT_VALUE;

    /**
     * Remind-dialog options: body text, text colour and size, the two button colours and captions,
     * a title flag, a style number and a background colour; strings start empty and ints at
     * INIT_INT_VALUE.
     */
    public String remindDialogText = "";
    public int remindDialogTextColor = INIT_INT_VALUE;
    public int remindDialogTextSize = INIT_INT_VALUE;
    public int remindDialogCancelColor = INIT_INT_VALUE;
    public int remindDialogConfirmColor = INIT_INT_VALUE;
    public String remindDialogConfirmText = "";
    public String remindDialogCancelText = "";
    public boolean remindDialogShowTitle = true;
    /**
     * Stored as a bare int; this class gives no meaning to particular style numbers.
     */
    public int remindDialogCommonStyle = INIT_INT_VALUE;
    public int remindDialogCommonBgColor = INIT_INT_VALUE;

    /**
     * The status-bar flag and colour are separate fields; setting a colour does not show the bar,
     * and hiding the bar keeps the stored colour.
     */
    public boolean isShowStatusBar = true;
    public int statusBarColor = INIT_INT_VALUE;

    /**
     * Drawable resource ids for the icons; each stays INIT_INT_VALUE until its setter runs, and
     * the two torch ids can also be set together through setLightImageResId.
     */
    public int imageSelectResId = INIT_INT_VALUE;
    public int lightImageOnResId = INIT_INT_VALUE;
    public int lightImageOffResId = INIT_INT_VALUE;
    public int takePicturesResId = INIT_INT_VALUE;
    public int backActionIconResId = INIT_INT_VALUE;

    /**
     * These three switches start false; each has its own setter that only assigns it.
     */
    public boolean isRemoveAlbum = false;
    public boolean isRemoveFlash = false;
    public boolean isLandscape = false;

    /**
     * Hint-text options; the shown, icon and background flags start true, the text empty, and
     * colour and size at INIT_INT_VALUE.
     */
    public boolean isShowTips = true;
    public String showTipsText = "";
    public int showTipsTextColor = INIT_INT_VALUE;
    public int showTipsTextSize = INIT_INT_VALUE;
    public boolean isShowTipsIcon = true;
    public boolean isShowTipsBackground = true;

    /**
     * Layout and theme ids come in portrait and landscape pairs, each set on its own; setting one
     * orientation leaves the other at INIT_INT_VALUE.
     */
    public int portraitLayoutResId = INIT_INT_VALUE;
    public int landscapeLayoutResId = INIT_INT_VALUE;
    public int portraitThemeResId = INIT_INT_VALUE;
    public int landscapeThemeResId = INIT_INT_VALUE;
    public boolean useDeepColorStatusBarIcon = false;
    public String bottomTipsContext = "";

    public boolean isShowIdcardLogo = true;

    public boolean needCurrentUIAfterScan = false;

    public boolean onIdCardMode = false;

    /**
     * Starts empty like the other text options; setNoCardTips stores whatever it is given,
     * including null.
     */
    public String noCardTips = "";

    //是否显示自定义权限申请弹窗
    public boolean showCustomPermissionDialog = false;
    /**
     * Declared apart from the other remind-dialog fields but defaults to true like
     * remindDialogShowTitle.
     */
    public boolean remindDialogChangeModeTextOnLeft = true;

    /**
     * Permission-dialog texts; both start empty and their setters assign without checks.
     */
    public String customPermissionDialogTitle = "";
    public String customPermissionDialogDetail = "";

    //是否在切换识别方式时弹Toast显示
    public boolean showSwitchToManualToast = true;


    /**
     * Shared starting value for every int option above. Changing it changes what unset means for
     * all of those fields at once, including colours, sizes and resource ids.
     */
    public final static int INIT_INT_VALUE = -2;

    /**
     * 是否展示标题背景
     * 默认值：true
     * @param isShowTitleBar
     */
    public void setShowTitleBar(boolean isShowTitleBar) {
        // Only the stored flag changes; the title text and colour keep their values.
        this.isShowTitleBar = isShowTitleBar;
    }

    /**
     * 是否展示标题背景
     * @return
     */
    public boolean isShowTitleBar() {
        return isShowTitleBar;
    }

    /**
     * 设置titlebar文案
     * 默认值：空字符串
     * @param titleBarText
     */
    public void setTitleBarText(String titleBarText) {
        // Stored as given; null replaces the empty-string default without a check.
        this.titleBarText = titleBarText;
    }

    /**
     * 获取titlebar文案
     * @return
     */
    public String getTitleBarText() {
        return titleBarText;
    }

    /**
     * 获取识别截图提示框内容
     *
     * @return
     */
    public String getRemindDialogText() {
        // Returns the empty string until setRemindDialogText is called.
        return remindDialogText;
    }

    /**
     * 设置识别截图提示框内容
     *
     * @param remindDialogText
     */
    public void setRemindDialogText(String remindDialogText) {
        this.remindDialogText = remindDialogText;
    }

    /**
     * 带文字顶部标识的背景色
     * 参数传颜色值，如：0xFFFFFFFF
     *
     * @return
     */
    public int getTitleColor() {
        // Returns INIT_INT_VALUE (-2) if setTitleColor was never called; the sample 0xFFFFFFFF is
        // the int -1, so it stays distinct from the sentinel.
        return titleColor;
    }

    /**
     * 带文字顶部标识的背景色
     *
     * @param titleColor 参数传颜色值，如：0xFFFFFFFF
     */
    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    /**
     * 身份证和银行卡扫描框的框颜色，和识别成功时框闪动的颜色
     *
     * @param cardFrameColor
     */
    public void setCardFrameColor(int cardFrameColor) {
        // No validation; a value equal to INIT_INT_VALUE cannot be told apart from a frame colour
        // that was never set.
        this.cardFrameColor = cardFrameColor;
    }

    public int getCardFrameColor() {
        return cardFrameColor;
    }

    /**
     * 设置选择相册图标的icon资源
     *
     * @param imageSelectResId
     */
    public void setImageSelectResId(int imageSelectResId) {
        this.imageSelectResId = imageSelectResId;
    }

    /**
     * Returns INIT_INT_VALUE until setImageSelectResId is called.
     */
    public int getImageSelectResId() {
        return imageSelectResId;
    }

    /**
     * 获取打开/关闭手电筒icon资源
     *
     * @return
     */
    public int getLightImageOnResId() {
        // Reads the same field that setLightImageOnResId and setLightImageResId both write;
        // whichever ran last wins.
        return lightImageOnResId;
    }

    public int getLightImageOffResId() {
        return lightImageOffResId;
    }

    /**
     * 设置返回按钮的icon
     *
     * @param backActionIconResId
     */
    public void setBackActionIconResId(int backActionIconResId) {
        this.backActionIconResId = backActionIconResId;
    }

    public int getBackActionIconResId() {
        return backActionIconResId;
    }

    /**
     * 设置打开、关闭手电筒icon资源
     *
     * @param lightImageOnResId
     * @param lightImageOffResId
     */
    public void setLightImageResId(int lightImageOnResId, int lightImageOffResId) {
        // Same result as calling setLightImageOnResId then setLightImageOffResId; both values are
        // stored as given, with no check on either.
        this.lightImageOnResId = lightImageOnResId;
        this.lightImageOffResId = lightImageOffResId;
    }

    public int getTakePicturesResId() {
        return takePicturesResId;
    }

    /**
     * 设置 拍照按钮 icon 资源
     *
     * @param takePicturesResId
     */
    public void setTakePicturesResId(int takePicturesResId) {
        // Any int is stored, including 0 or INIT_INT_VALUE.
        this.takePicturesResId = takePicturesResId;
    }

    public int getRemindDialogConfirmColor() {
        return remindDialogConfirmColor;
    }

    /**
     * 设置识别截图提示框“使用”按钮的文字颜色
     *
     * @param remindDialogConfirmColor color : 0xFF535FE2
     */
    public void setRemindDialogConfirmColor(int remindDialogConfirmColor) {
        this.remindDialogConfirmColor = remindDialogConfirmColor;
    }

    public int getSuccessRemindTextColor() {
        return successRemindTextColor;
    }

    /**
     * 设置成功时（提示居中）的背景色
     *
     * @param successRemindTextColor color : 0xFF535FE2
     */
    public void setSuccessRemindTextColor(int successRemindTextColor) {
        this.successRemindTextColor = successRemindTextColor;
    }

    /**
     * 是否移除相册，默认false
     *
     * @param removeAlbum
     */
    public void setRemoveAlbum(boolean removeAlbum) {
        // Parameter and field differ by the is prefix, so the bare assignment targets the field
        // without this.
        isRemoveAlbum = removeAlbum;
    }

    public boolean isRemoveAlbum() {
        return isRemoveAlbum;
    }

    /**
     * 打开手电筒的按钮icon资源。
     *
     * @param lightImageOnResId 打开手电筒的按钮icon资源
     */
    public void setLightImageOnResId(int lightImageOnResId) {
        this.lightImageOnResId = lightImageOnResId;
    }

    /**
     * 关闭手电筒的按钮icon资源。
     *
     * @param lightImageOffResId 关闭手电筒的按钮icon资源
     */
    public void setLightImageOffResId(int lightImageOffResId) {
        this.lightImageOffResId = lightImageOffResId;
    }

    /**
     * 是否使用横屏UI，默认false
     */
    public boolean isLandscape() {
        return isLandscape;
    }
    /**
     * 是否使用横屏UI
     **/
    public void setLandscape(boolean isLandscape) {
        // Only records the flag; layouts and themes are kept in the separate portrait and
        // landscape fields and are not touched here.
        this.isLandscape = isLandscape;
    }

    public void setStatusBarColor(int statusBarColor) {
        // No range check; any int, INIT_INT_VALUE included, is stored.
        this.statusBarColor = statusBarColor;
    }

    public int getStatusBarColor() {
        return statusBarColor;
    }

    /**
     * 是否去除闪光灯
     * 默认值：false
     * @return
     */
    public boolean isRemoveFlash() {
        return isRemoveFlash;
    }

    /**
     *  设置是否去除闪光灯
     */
    public void setRemoveFlash(boolean removeFlash) {
        isRemoveFlash = removeFlash;
    }

    /**
     * 是否显示提示
     * 默认值：true
     * @return
     */
    public boolean isShowTips() {
        return isShowTips;
    }

    /**
     * 设置是否显示提示
     * 默认值：true
     * @param showTips
     */
    public void setShowTips(boolean showTips) {
        // Assigns only the main hint flag; the icon and background flags keep their own values.
        isShowTips = showTips;
    }

    /**
     * 是否显示顶部栏
     * 默认值：true
     * @return
     */
    public boolean isShowStatusBar() {
        return isShowStatusBar;
    }

    /**
     * 设置顶部栏是否显示
     * @param showStatusBar
     */
    public void setShowStatusBar(boolean showStatusBar) {
        // Assigns only the visibility flag; statusBarColor is unaffected.
        isShowStatusBar = showStatusBar;
    }

    public String getShowTipsText() {
        return showTipsText;
    }

    /**
     * 设置提示文字
     * @param showTipsText
     */
    public void setShowTipsText(String showTipsText) {
        this.showTipsText = showTipsText;
    }
    /**
     * 获取竖屏时使用的布局id
     */
    public int getPortraitLayoutResId() {
        return portraitLayoutResId;
    }

    /**
     * 设置竖屏时使用的布局id
     * @param portraitLayoutResId
     */
    public void setPortraitLayoutResId(int portraitLayoutResId) {
        // Only the portrait layout changes; the landscape id set by setLandscapeLayoutResId is
        // kept.
        this.portraitLayoutResId = portraitLayoutResId;
    }
    /**
     * 获取横屏时使用的布局id
     */
    public int getLandscapeLayoutResId() {
        return landscapeLayoutResId;
    }

    /**
     * 设置横屏时使用的布局id
     * @param landscapeLayoutResId
     */
    public void setLandscapeLayoutResId(int landscapeLayoutResId) {
        this.landscapeLayoutResId = landscapeLayoutResId;
    }
    /**
     * 获取竖屏时使用的主题id
     */
    public int getPortraitThemeResId() {
        return portraitThemeResId;
    }
    /**
     * 设置竖屏时使用的主题id
     * @param portraitThemeResId R.style...
     */
    public void setPortraitThemeResId(int portraitThemeResId) {
        // Takes a style resource id, as the R.style hint shows, but nothing here checks that.
        this.portraitThemeResId = portraitThemeResId;
    }
    /**
     * 获取横屏时使用的主题id
     */
    public int getLandscapeThemeResId() {
        return landscapeThemeResId;
    }
    /**
     * 设置横屏时使用的主题id
     * @param landscapeThemeResId R.style...
     */
    public void setLandscapeThemeResId(int landscapeThemeResId) {
        this.landscapeThemeResId = landscapeThemeResId;
    }

    /**
     * 获取识别截图提示框内容文字颜色
     *
     * @return
     */
    public int getRemindDialogTextColor() {
        return remindDialogTextColor;
    }

    /**
     * 设置识别截图提示框内容文字颜色
     * @param remindDialogTextColor
     */
    public void setRemindDialogTextColor(int remindDialogTextColor) {
        this.remindDialogTextColor = remindDialogTextColor;
    }

    /**
     * 获取识别截图提示框内容文字字体大小
     *
     * @return
     */
    public int getRemindDialogTextSize() {
        // Returns INIT_INT_VALUE until a size is set, the same -2 used by the colour and id
        // fields.
        return remindDialogTextSize;
    }

    /**
     * 设置识别截图提示框内容文字字体大小
     * @param remindDialogTextSize  字体大小 单位sp
     */
    public void setRemindDialogTextSize(int remindDialogTextSize) {
        // The value is meant in sp; zero or negative sizes are stored unchanged.
        this.remindDialogTextSize = remindDialogTextSize;
    }

    /**
     * 获取识别截图提示框“取消”按钮的文字颜色
     *
     * @return
     */
    public int getRemindDialogCancelColor() {
        return remindDialogCancelColor;
    }

    /**
     * 设置识别截图提示框“取消”按钮的文字颜色
     * @param remindDialogCancelColor
     */
    public void setRemindDialogCancelColor(int remindDialogCancelColor) {
        this.remindDialogCancelColor = remindDialogCancelColor;
    }

    /**
     * 获取识别启动界面，“使用”按钮的文案
     *
     * @return
     */
    public String getRemindDialogConfirmText() {
        return remindDialogConfirmText;
    }

    /**
     * 设置识别启动界面，“使用”按钮的文案
     *
     * @param remindDialogConfirmText
     */
    public void setRemindDialogConfirmText(String remindDialogConfirmText) {
        this.remindDialogConfirmText = remindDialogConfirmText;
    }

    /**
     * 获取识别拍照界面，取消按钮的文案
     *
     * @return
     */
    public String getRemindDialogCancelText() {
        return remindDialogCancelText;
    }

    /**
     * 设置识别拍照界面，取消按钮的文案
     *
     * @param remindDialogCancelText
     */
    public void setRemindDialogCancelText(String remindDialogCancelText) {
        this.remindDialogCancelText = remindDialogCancelText;
    }

    /**
     * 获取拍照结果校验界面和权限提示界面是否显示标题
     *
     * @return
     */
    public boolean isRemindDialogShowTitle() {
        // True by default from the field initialiser.
        return remindDialogShowTitle;
    }

    /**
     * 设置拍照结果校验界面和权限提示界面是否显示标题
     * 默认为true
     *
     * @param remindDialogShowTitle
     */
    public void setRemindDialogShowTitle(boolean remindDialogShowTitle) {
        this.remindDialogShowTitle = remindDialogShowTitle;
    }

    /**
     * 获取提示字体颜色
     *
     * @return
     */
    public int getShowTipsTextColor() {
        return showTipsTextColor;
    }

    /**
     * 设置提示字体颜色
     *
     * @param showTipsTextColor
     */
    public void setShowTipsTextColor(int showTipsTextColor) {
        this.showTipsTextColor = showTipsTextColor;
    }

    /**
     * 获取提示字体大小
     *
     * @return
     */
    public int getShowTipsTextSize() {
        return showTipsTextSize;
    }

    /**
     * 设置提示字体大小
     * @param showTipsTextSize
     */
    public void setShowTipsTextSize(int showTipsTextSize) {
        // No unit conversion is done here; the int is kept exactly as passed.
        this.showTipsTextSize = showTipsTextSize;
    }

    /**
     * 获取否显示提示文字前面的icon
     *
     * @return
     */
    public boolean isShowTipsIcon() {
        return isShowTipsIcon;
    }

    /**
     * 是否显示提示文字前面的icon
     * 默认值为：true
     *
     * @param showTipsIcon true为显示，false为不显示
     */
    public void setShowTipsIcon(boolean showTipsIcon) {
        // Independent of isShowTips; it is stored even when the hint itself is turned off.
        isShowTipsIcon = showTipsIcon;
    }

    /**
     *  获取提示文字是否显示背景
     *
     * @return
     */
    public boolean isShowTipsBackground() {
        return isShowTipsBackground;
    }

    /**
     * 提示文字是否显示背景
     * 默认值为：true
     * @param showTipsBackground  true为显示，false为不显示
     */
    public void setShowTipsBackground(boolean showTipsBackground) {
        isShowTipsBackground = showTipsBackground;
    }

    /**
     *  设置提示弹窗样式的样式值
     */

    public void setRemindDialogCommonStyle(int styleType) {
        // Any int is kept; nothing here checks styleType against a set of known styles.
        remindDialogCommonStyle = styleType;
    }

    public int getRemindDialogCommonStyle() {
        return remindDialogCommonStyle;
    }

    /**
     * 获取提示弹窗的背景色
     *
     * @return
     */
    public int getRemindDialogCommonBgColor() {
        return remindDialogCommonBgColor;
    }

    /**
     * 设置提示弹窗的背景色
     * @param remindDialogCommonBgColor
     */
    public void setRemindDialogCommonBgColor(int remindDialogCommonBgColor) {
        // Passing INIT_INT_VALUE makes the getter return the same as if it had never been set.
        this.remindDialogCommonBgColor = remindDialogCommonBgColor;
    }

    /**
     * 设置顶部状态栏图标是否为深色
     * @param useDeepColorStatusBarIcon true：深色，false：浅色
     */
    public void setUseDeepColorStatusBarIcon(boolean useDeepColorStatusBarIcon) {
        this.useDeepColorStatusBarIcon = useDeepColorStatusBarIcon;
    }

    public boolean isUseDeepColorStatusBarIcon() {
        return useDeepColorStatusBarIcon;
    }

    /**
     * 设置识别界面底部提示文案
     * @param bottomTipsContext
     */
    public void setBottomTipsContext(String bottomTipsContext) {
        this.bottomTipsContext = bottomTipsContext;
    }

    public String getBottomTipsContext() {
        // Returns the empty string until setBottomTipsContext is called.
        return bottomTipsContext;
    }

    /**
     * 是否展示SDK角标
     * 默认为true
     * @param showIdcardLogo true:展示 false:不展示
     */
    public void setIsShowIdcardLogo(boolean showIdcardLogo) {
        // The setter is setIsShowIdcardLogo while the getter is isShowIdcardLogo; both use the
        // isShowIdcardLogo field.
        isShowIdcardLogo = showIdcardLogo;
    }

    public boolean isShowIdcardLogo() {
        return isShowIdcardLogo;
    }


    /**
     * 扫描成功后是否保持当前扫描界面
     * 默认值：false
     * @param needCurrentUIAfterScan
     */
    public void setNeedCurrentUIAfterScan(boolean needCurrentUIAfterScan) {
        // Only stored here; false by default.
        this.needCurrentUIAfterScan = needCurrentUIAfterScan;
    }

    public boolean isNeedCurrentUIAfterScan() {
        return needCurrentUIAfterScan;
    }

    public boolean isOnIdCardMode() {
        return onIdCardMode;
    }

    /**
     * 是否使用身份证模式
     * @param onIdCardMode
     */
    public void setOnIdCardMode(boolean onIdCardMode) {
        // False by default; the setter assigns only this flag.
        this.onIdCardMode = onIdCardMode;
    }


    public String getNoCardTips() {
        return noCardTips;
    }

    /**
     * 设置无卡提示文字
     * @param noCardTips
     */
    public void setNoCardTips(String noCardTips) {
        this.noCardTips = noCardTips;
    }


    public boolean isShowCustomPermissionDialog() {
        return showCustomPermissionDialog;
    }

    /**
     * 是否显示自定义权限申请弹窗
     *
     * @param showCustomPermissionDialog
     */
    public void setShowCustomPermissionDialog(boolean showCustomPermissionDialog) {
        // Turning the dialog on does not fill in its title or detail, which stay empty until their
        // setters run.
        this.showCustomPermissionDialog = showCustomPermissionDialog;
    }

    public String getCustomPermissionDialogTitle() {
        return customPermissionDialogTitle;
    }

    public void setCustomPermissionDialogTitle(String customPermissionDialogTitle) {
        // Stored as given, null included.
        this.customPermissionDialogTitle = customPermissionDialogTitle;
    }

    public String getCustomPermissionDialogDetail() {
        return customPermissionDialogDetail;
    }

    public void setCustomPermissionDialogDetail(String customPermissionDialogDetail) {
        this.customPermissionDialogDetail = customPermissionDialogDetail;
    }

    /**
     * 设置提示弹窗中，切换模式文案是否显示在左侧，默认为true
     * @param remindDialogChangeModeTextOnLeft
     */
    public void setRemindDialogChangeModeTextOnLeft(boolean remindDialogChangeModeTextOnLeft) {
        this.remindDialogChangeModeTextOnLeft = remindDialogChangeModeTextOnLeft;
    }

    public boolean isRemindDialogChangeModeTextOnLeft() {
        return remindDialogChangeModeTextOnLeft;
    }


    public boolean isShowSwitchToManualToast() {
        return showSwitchToManualToast;
    }

    public void setShowSwitchToManualToast(boolean showSwitchToManualToast) {
        // The default true comes from the field; this only stores the new value.
        this.showSwitchToManualToast = showSwitchToManualToast;
    }
}
