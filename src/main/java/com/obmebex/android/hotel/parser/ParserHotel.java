/*
 * Converts JSON text into the app's hotel types through static methods that share no state and may
 * be called in any order, each making its own Gson. Every list method reads a JSON array into a
 * Java array, wraps it with Arrays.asList, then copies it into a new ArrayList, because the asList
 * view is fixed-size while the copy can grow or shrink. getMap instead reads a JSON object into a
 * string-keyed ArrayMap. Malformed JSON makes Gson throw JsonSyntaxException, which these methods
 * do not catch.
 */
package com.obmebex.android.hotel.parser;

import android.support.v4.util.ArrayMap;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obmebex.android.hotel.setters.ComplementaryDetail;
import com.obmebex.android.hotel.setters.HotelAllocation;
import com.obmebex.android.hotel.setters.HotelCommonInfo;
import com.obmebex.android.hotel.setters.LstHotelDetail;
import com.obmebex.android.hotel.setters.LstRoomDetail;
import com.obmebex.android.hotel.setters.RoomRateDetail;
import com.obmebex.android.hotel.setters.SetterCancellationPolicy;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class ParserHotel {

    public static ArrayList<LstHotelDetail> parseHotelDetail(String strJson) {
        // A null string makes Gson return null, and Arrays.asList then throws
        // NullPointerException; the other list methods behave the same way.
        LstHotelDetail[] arrHotelDetail = new Gson().fromJson(strJson, LstHotelDetail[].class);
        List<LstHotelDetail> lstHotelDetail = Arrays.asList(arrHotelDetail);
        ArrayList<LstHotelDetail> arrayList = new ArrayList<LstHotelDetail>();
        arrayList.addAll(lstHotelDetail);
        return arrayList;
    }

    public static ArrayList<LstRoomDetail> getRooms(String strRooms) {
        LstRoomDetail[] arrRoom = new Gson().fromJson(strRooms, LstRoomDetail[].class);
        List<LstRoomDetail> lstRoom = Arrays.asList(arrRoom);
        ArrayList<LstRoomDetail> arrayList = new ArrayList<LstRoomDetail>();
        arrayList.addAll(lstRoom);
        return arrayList;
    }

    public static ArrayList<SetterCancellationPolicy> parseHotelCancellationPolicy
            (String strCancellationPloicy) {
        SetterCancellationPolicy[] setterCancellationPolicies = new Gson().fromJson
                (strCancellationPloicy, SetterCancellationPolicy[].class);
        List<SetterCancellationPolicy> setterCancellationPoliciesList = Arrays.asList
                (setterCancellationPolicies);
        ArrayList<SetterCancellationPolicy> arrayListPolicies = new ArrayList<>();
        arrayListPolicies.addAll(setterCancellationPoliciesList);
        return arrayListPolicies;
    }

    public static ArrayMap<String, Object> getMap(String strJson) {
        // The anonymous subclass keeps the generic Map<String, Object> type at runtime, which a
        // plain class literal cannot express.
        Type typeMap = new TypeToken<Map<String, Object>>() {
        }.getType();
        // Values keep Gson's default types, so numbers arrive as Double: {"Count": 5} gives the
        // value 5.0.
        Map<String, Object> map = new Gson().fromJson(strJson, typeMap);
        // Null input yields null rather than an empty map, so callers must check before reading
        // entries.
        if (map == null) {
            return null;
        }
        // Gson builds its own map type, so copy the entries into an ArrayMap
        ArrayMap<String, Object> arrayMap = new ArrayMap<>();
        arrayMap.putAll(map);
        return arrayMap;
    }

    public static ArrayList<ComplementaryDetail> parserComplimentaryDetail(String strComplimentary) {
        ComplementaryDetail[] arrComplementary = new Gson().fromJson(strComplimentary, ComplementaryDetail[].class);
        List<ComplementaryDetail> lstComplementaryDetail = Arrays.asList(arrComplementary);
        ArrayList<ComplementaryDetail> arrayList = new ArrayList<ComplementaryDetail>();
        arrayList.addAll(lstComplementaryDetail);
        return arrayList;
    }

    public static ArrayList<RoomRateDetail> parseRoomRateDetail(String strRoomRate) {
        RoomRateDetail[] arrRoomRateDetail = new Gson().fromJson(strRoomRate, RoomRateDetail[].class);
        List<RoomRateDetail> lstRoomRateDetail = Arrays.asList(arrRoomRateDetail);
        ArrayList<RoomRateDetail> arrayList = new ArrayList<RoomRateDetail>();
        arrayList.addAll(lstRoomRateDetail);
        return arrayList;
    }

    public static ArrayList<HotelCommonInfo> parseCommonInfo(String strCommonInfo) {
        HotelCommonInfo[] arrHotelCommonInfo = new Gson().fromJson(strCommonInfo, HotelCommonInfo[].class);
        List<HotelCommonInfo> lstHotelCommonInfo = Arrays.asList(arrHotelCommonInfo);
        ArrayList<HotelCommonInfo> arrayList = new ArrayList<HotelCommonInfo>();
        arrayList.addAll(lstHotelCommonInfo);
        return arrayList;
    }

    public static ArrayList<HotelAllocation> parseHotelAllocation(String strHotelAllocation) {
        HotelAllocation[] arrHotelAllocation = new Gson().fromJson(strHotelAllocation, HotelAllocation[].class);
        List<HotelAllocation> lstHotelAllocation = Arrays.asList(arrHotelAllocation);
        ArrayList<HotelAllocation> arrayList = new ArrayList<HotelAllocation>();
        arrayList.addAll(lstHotelAllocation);
        return arrayList;
    }
}
