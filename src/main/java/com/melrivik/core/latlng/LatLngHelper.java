/*
 * Keeps the current position in a process-wide singleton, filled from values passed in or, when
 * missing, from preference storage. savePosition sets the fields and persists them; getLatLng
 * fills any invalid field from the stored keys and copies the result into one shared LatLng, and
 * the province and city getters call it first. The application, SDK config and context are looked
 * up lazily, so nothing has to be set up before use.
 */
package com.melrivik.core.latlng;

import android.content.Context;

import com.gx.easttv.core_framework.log.AppLog;
import com.gx.easttv.core_framework.utils.ActivityStackManager;
import com.gx.easttv.core_framework.utils.ObjectUtils;
import com.gx.easttv.core_framework.utils.text.StringUtils;
import com.melrivik.core.cache.CoreApplication;
import com.melrivik.core.cache.SdkConfig;
import com.melrivik.core.common.util.CommonUtils;
import com.melrivik.core.common.util.PrefKeys;

public class LatLngHelper {
    public static final String NULL_VALUE="null";
    private static volatile LatLngHelper instance;
    private CoreApplication sdk;
    private SdkConfig config;
    private Context context;
    private String latitude;// 纬度
    private String longitude;// 经度
    private String province;// 省份
    private String city;// 市区
    private String cityOverride;// 原始城市名
    private LatLng latLng;// 坐标信息

    private LatLngHelper() {
    }

    /**
     * Double-checked creation on the volatile field gives one instance per process.
     */
    public static LatLngHelper getInstance() {
        if (instance == null) {
            synchronized (ActivityStackManager.class) {
                if (instance == null)
                    instance = new LatLngHelper();
            }
        }
        return instance;
    }

    /**
     * Uses the SDK's application as the context, so nothing is saved if that is null.
     */
    public void updatePosition(String latitude, String longitude, String province,String city){
        if (sdk == null) {
            sdk = CoreApplication.reserved();
        }
        savePosition(sdk.getApplication(),latitude,longitude,province,city);
    }
    public void savePosition(Context context ,String latitude, String longitude, String province,String city){
        if (sdk == null) {
            sdk = CoreApplication.reserved();
        }
        if(context==null)return;
        // The fields keep the province abbreviation and the city without its suffix, while the
        // preferences below keep the raw names; cityOverride keeps the raw city for
        // getDisplayCity.
        this.latitude=latitude;
        this.longitude=longitude;
        this.province= CommonUtils.getProvinceAbbr(province);
        this.city= CommonUtils.removeAdminSuffix(city);
        this.cityOverride=city;

        // Concatenating with an empty string stores a null coordinate as the text null, which
        // isInvalid later treats as missing.
        PrefKeys.setString(context,"com_gx_dfttsdk_components_config_postion_latitude",""+latitude);
        PrefKeys.setString(context,"com_gx_dfttsdk_components_config_postion_longitude",""+longitude);
        PrefKeys.setString(context,"POSTION_MAP_PROVINCE",province);
        PrefKeys.setString(context,"POSTION_MAP_CITY",city);
        AppLog.logWarnObject(this);
    }

    public LatLng getLatLng() {
        if (latLng == null){
            latLng=new LatLng();
        }
        if (sdk == null) {
            sdk = CoreApplication.reserved();
        }
        if (config == null) {
            config = SdkConfig.getInstance();
        }
        if (context == null) {
            context = sdk.getApplication();
        }
        if (context == null) {
            context = config.getContext();
        }
        // Without any context the shared LatLng is returned as it stands, possibly with null
        // fields.
        if (ObjectUtils.isEmpty(context))return latLng;
        if (isInvalid(latitude)){
            String lat=PrefKeys.getString(context,"com_gx_dfttsdk_components_config_postion_latitude");
            latitude=StringUtils.isEmpty(lat)?NULL_VALUE:lat;
        }
        if (isInvalid(longitude)){
            String lon=PrefKeys.getString(context,"com_gx_dfttsdk_components_config_postion_longitude");
            longitude=StringUtils.isEmpty(lon)?NULL_VALUE:lon;
        }
        if (isInvalid(province)){
            String p1 = PrefKeys.getString(context,"POSTION_MAP_PROVINCE");
            String p2 = PrefKeys.getString(context,"com_gx_dfttsdk_components_config_postion_province");
            // The first key wins unless it is blank after trimming, then the second key is used;
            // if both are empty the field becomes NULL_VALUE. A field left as NULL_VALUE stays
            // invalid, so storage is read again on every call.
            province=StringUtils.isEmpty(StringUtils.trim(p1))?p2:p1;
            province=StringUtils.isEmpty(province)?NULL_VALUE:province;
        }
        if (isInvalid(city)){
            String c1 = PrefKeys.getString(context,"POSTION_MAP_CITY");
            String c2 = PrefKeys.getString(context,"com_gx_dfttsdk_components_config_postion_city");
            city=StringUtils.isEmpty(StringUtils.trim(c1))?c2:c1;
            city=StringUtils.isEmpty(city)?NULL_VALUE:city;
        }

        // The same LatLng object is rewritten on each call, so references returned earlier see the
        // later values.
        latLng.setLatitude(""+latitude);
        latLng.setLongitude(""+longitude);
        latLng.setProvince(""+province);
        latLng.setCity(""+city);
        AppLog.logWarnObject(latLng);
        return latLng;
    }

    public String getProvince() {
        getLatLng();
        return isInvalid(province)?NULL_VALUE:CommonUtils.getProvinceAbbr(province);
    }

    public String getCity() {
        getLatLng();
        return isInvalid(city)?NULL_VALUE: CommonUtils.removeAdminSuffix(city);
    }
    public String getDisplayCity() {
        getLatLng();
        return StringUtils.isEmpty(cityOverride)?city:cityOverride;
    }

    /**
     * A value that is empty or contains the text null anywhere counts as invalid; "null" and
     * "nullx" are both invalid.
     */
    public boolean isInvalid(String value){
        return StringUtils.isEmpty(value) || StringUtils.contains(value,NULL_VALUE);
    }


    @Override
    public String toString() {
        return "LatLngHelp{" +
                "latitude=" + latitude +
                ", longitude=" + longitude +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", latLng=" + latLng +
                '}';
    }
}
