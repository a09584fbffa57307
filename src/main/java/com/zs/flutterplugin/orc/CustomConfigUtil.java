/*
 * Holds one process-wide CustomConfigUi with a few fixed defaults and builds the config passed to
 * the scan call. The holder class creates the singleton on first getInstance, and its constructor
 * runs initConfig once. getSwitchConfig follows the isLand flag, true by default: true yields a
 * new landscape-only config on each call, false yields null.
 */
package com.zs.flutterplugin.orc;

public class CustomConfigUtil {
    private CustomConfigUtil() {
        initConfig();
    }

    private static final class CustomConfigUtilHolder {
        /**
         * Initialised only when getInstance first touches the holder, so creation is lazy and
         * happens once.
         */
        private static final CustomConfigUtil INSTANCE = new CustomConfigUtil();
    }

    public static CustomConfigUtil getInstance() {
        return CustomConfigUtilHolder.INSTANCE;
    }

    private CustomConfigUi customConfigUi;

    private void initConfig() {
        customConfigUi = new CustomConfigUi();

        // 返回界面UI扩展信息
        customConfigUi.setTitleBarText("识别信息");                     //设置标题文字
        customConfigUi.setShowTitleBar(false);                      //设置是否显示标题栏
        customConfigUi.setRemindDialogText("文字信息");            //设置识别截图提示框内容
        customConfigUi.setLandscape(true);
    }

    public CustomConfigUi getCustomConfigUi() {
        return customConfigUi;
    }

    public CustomConfigUi getLandscapeConfig(){
        CustomConfigUi customConfigUi = new CustomConfigUi();
        customConfigUi.setLandscape(true);
        return  customConfigUi;
    }

    private boolean isLand = true;

    public boolean isLand() {
        return isLand;
    }

    public void setLand(boolean land) {
        isLand = land;
    }

    public CustomConfigUi getSwitchConfig() {
        if (!isLand)
            return null;
        return getLandscapeConfig();
    }
}
