/*
 * Parsed home data plus the inherited msg: status counts, the news item, the category tiles and
 * download codes. Only customPhone has a setter, so it is the one value that code can change after
 * parsing.
 */
package com.zalnenex.smoke.model.response;

import com.zalnenex.smoke.model.HomeDeviceModel;
import com.zalnenex.smoke.model.NewsModel;

import java.util.List;
import java.util.Map;

/**
 * Data of the home reply.
 */
public class HomeResModel extends BaseResModel {

    /**
     * Boxed counts are null when the reply omits them, so unbox only after a null check.
     */
    private Integer offlineNum;
    private Integer warnNum;
    private Integer protect;
    // The number of bound devices.
    private int deviceNumber;
    private Integer outDateNum;
    private String customPhone;
    private NewsModel news;
    private List<HomeDeviceModel> productClassificationList;
    /**
     * Each entry is a string-to-string map; its keys are not defined here.
     */
    private List<Map<String, String>> downloadCode;

    public Integer getOfflineNum() {
        return offlineNum;
    }

    public Integer getWarnNum() {
        return warnNum;
    }

    public Integer getProtect() {
        return protect;
    }

    public int getDeviceNumber() {
        return deviceNumber;
    }

    public Integer getOutDateNum() {
        return outDateNum;
    }

    public String getCustomPhone() {
        return customPhone;
    }

    public void setCustomPhone(String customPhone) {
        this.customPhone = customPhone;
    }

    public NewsModel getNews() {
        return news;
    }

    public List<HomeDeviceModel> getProductClassificationList() {
        return productClassificationList;
    }

    public List<Map<String, String>> getDownloadCode() {
        return downloadCode;
    }
}
