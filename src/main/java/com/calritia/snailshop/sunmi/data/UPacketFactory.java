package com.calritia.snailshop.sunmi.data;

import com.google.gson.Gson;

import sunmi.ds.callback.ISendCallback;
import sunmi.ds.data.DataPacket;

/**
 * Packets and commands for the customer display: a JSON of Data {dataModel, data}.
 */
public class UPacketFactory {

    public static String createJson(DataModel dataModel, String content) {
        Data data = new Data();
        data.dataModel = dataModel;
        data.data = content;
        return new Gson().toJson(data);
    }

    /**
     * Title and content on the display.
     */
    public static DataPacket buildShowText(String recPackName, String content, ISendCallback callback) {
        return buildPacket(recPackName, createJson(DataModel.TEXT, content), callback);
    }

    /**
     * Title and amount on one line.
     */
    public static DataPacket buildShowSingleText(String recPackName, String content, ISendCallback callback) {
        return buildPacket(recPackName, createJson(DataModel.SHOW_SINGLE_TEXT, content), callback);
    }

    private static DataPacket buildPacket(String recPackName, String json, ISendCallback callback) {
        return new DataPacket(recPackName, json, callback);
    }
}
