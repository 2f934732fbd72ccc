/*
 * Request body for one batch of tracking events. create fills the project, app, device and client
 * fields with fixed values, "N/A" placeholders and data from the PLVTrackAppData singleton, stamps
 * the batch time in seconds, and attaches an empty event list. Each event in the batch is a
 * DataParam, whose own create sets a random uuid, the occurrence time and empty attribute maps.
 * Callers then fill event_type, event_id, comm_attrs and spec_attrs and add the DataParam to
 * data_param. Every scalar field is a String, including flags and timestamps.
 */
package com.pelrinex.foundationsdk.log.track.model;

import com.pelrinex.foundationsdk.PLVUAClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Plain mutable bean. Nothing here checks the fields, so any field that create does not fill stays
 * null.
 */
public class PLVTrackReqData {
    /**
     * Placeholder for fields with no value. project_id, app_id, session_uuid and logon_type also
     * default to it in their initializers, so even an instance made with new carries it.
     */
    public static final String DEFAULT = "N/A";

    /**
     * Builds a fresh instance per batch. It reads PLVTrackAppData.getInstance(), so the first call
     * triggers collecting the app and device data. Fields such as channel, nickname, sdk_version
     * and resolution stay null for the caller to set.
     */
    public static PLVTrackReqData create() {
        PLVTrackReqData plvTrackReqData = new PLVTrackReqData();

        //项目信息
        plvTrackReqData.setProject_id(DEFAULT);
        // The project name is the fixed text "live", while project_id stays the placeholder.
        plvTrackReqData.setProject_name("live");
        plvTrackReqData.setApp_id(DEFAULT);
        // App name and version come from the values cached when the PLVTrackAppData singleton was
        // first created, not from a fresh lookup.
        plvTrackReqData.setApp_name(PLVTrackAppData.getInstance().getAppName());
        plvTrackReqData.setApp_version(PLVTrackAppData.getInstance().getAppVersionName());
        //本SDK类型固定为Android
        plvTrackReqData.setSdk_type("android");

        //用户信息
        plvTrackReqData.setDevice_uuid(PLVTrackAppData.getInstance().getAndroidId()); //安卓ID
        //无会话uuid
        plvTrackReqData.setSession_uuid(DEFAULT);
        // Set to the placeholder like session_uuid. logon_id is not set here and stays null.
        plvTrackReqData.setLogon_type(DEFAULT);

        //设备/客户端信息
        //手机设备统一为phone
        plvTrackReqData.setDevice_class("phone");
        // Brand and model are the Build.BRAND and Build.MODEL values cached by the singleton.
        plvTrackReqData.setDevice_brand(PLVTrackAppData.getInstance().getDeviceBrand());
        plvTrackReqData.setDevice_model(PLVTrackAppData.getInstance().getDeviceModel());
        // os is the fixed text "Android", while sdk_type above is lowercase "android".
        plvTrackReqData.setOs("Android");
        // os_version is the API level as a string, for example "30", not the release name.
        plvTrackReqData.setOs_version(PLVTrackAppData.getInstance().getOsVersion());
        //ua目前取公共ua
        plvTrackReqData.setUa(PLVUAClient.getUserAgent());

        //产生日志批次的时间（秒）
        plvTrackReqData.setLocal_ts(String.valueOf(System.currentTimeMillis()/1000));
        //操作类型 动作（事件）
        plvTrackReqData.setData_type("event");
        //事件集合
        List<DataParam> data_param = new ArrayList<>();
        // An empty mutable ArrayList, so callers can add DataParam entries through
        // getData_param().add without a null check.
        plvTrackReqData.setData_param(data_param);

        return plvTrackReqData;
    }

    /**
     * 项目id
     */
    public String project_id = DEFAULT;

    /**
     * 项目名
     */
    public String project_name;

    /**
     * app id
     */
    public String app_id = DEFAULT;

    /**
     * app名
     */
    public String app_name;

    /**
     * app版本号
     */
    public String app_version;

    /**
     * at应用id
     */
    public String at_app_id;

    /**
     * at应用名
     */
    public String at_app_name;

    /**
     * sdk类型
     */
    public String sdk_type;

    /**
     * sdk版本号
     */
    public String sdk_version;

    /**
     * 频道号
     */
    public String channel;

    /**
     * 频道名
     */
    public String channel_name;

    /**
     * 设备唯一标识
     */
    public String device_uuid;

    /**
     * 会话唯一标识
     */
    public String session_uuid = DEFAULT;

    /**
     * 混淆的设备号
     */
    public String uvmid;

    /**
     * 上报此日志的用户昵称
     */
    public String nickname;

    /**
     * 用户唯一标识
     */
    public String logon_id;

    /**
     * 登录类型
     */
    public String logon_type = DEFAULT;

    /**
     * 设备种类: phone等
     */
    public String device_class;

    /**
     * 设备品牌
     */
    public String device_brand;

    /**
     * 设备型号
     */
    public String device_model;

    /**
     * 设备屏幕分辨率
     */
    public String resolution;

    /**
     * Operating system name; create sets it to "Android".
     */
    public String os;

    /**
     * 设备操作系统版本
     */
    public String os_version;

    /**
     * 浏览器品牌
     */
    public String agent_brand;

    /**
     * 浏览器类型
     */
    public String agent_class;

    /**
     * 浏览器版本
     */
    public String agent_version;

    /**
     * 微信版本
     */
    public String weixin_version;

    /**
     * 微信union id
     */
    public String weixin_union_id;

    /**
     * 微信open id
     */
    public String weixin_open_id;

    /**
     * 运营商信息，如CMCC
     */
    public String carrier;

    /**
     * 联网方式
     */
    public String network_type;

    /**
     * 经度
     */
    public String longitude;

    /**
     * 纬度
     */
    public String latitude;

    /**
     * 浏览器代理
     */
    public String ua;

    /**
     * 用户ip
     */
    public String client_ip;

    /**
     * 用户所在国家
     */
    public String country;

    /**
     * 用户所在省份
     */
    public String region;

    /**
     * 用户所在城市
     */
    public String city;

    /**
     * 产生日志批次的时间
     */
    public String local_ts;

    /**
     * 预留字段1
     */
    public String reserve1;

    /**
     * 预留字段2
     */
    public String reserve2;

    /**
     * 预留字段3
     */
    public String reserve3;

    /**
     * 预留字段4
     */
    public String reserve4;

    /**
     * 预留字段5
     */
    public String reserve5;

    /**
     * 来源URL
     */
    public String latest_referer;

    /**
     * 来源字段2
     */
    public String latest_utm_source;

    /**
     * 来源字段3
     */
    public String latest_utm_term;

    /**
     * 来源字段4
     */
    public String latest_utm_medium;

    /**
     * 来源字段5
     */
    public String latest_utm_compagin;

    /**
     * 来源字段6
     */
    public String latest_utm_content;

    /**
     * 来源字段7, 搜索词用的
     */
    public String latest_search_keyword;

    /**
     * 是否是每日最开始的一批上报
     */
    public String is_day_first;

    /**
     * 上报数据的类型，默认为event
     */
    public String data_type;

    /**
     * 产生的日志列表，即一或多条日志
     */
    public List<DataParam> data_param;

    public String getAgent_brand() {
        return agent_brand;
    }

    public String getAgent_class() {
        return agent_class;
    }

    public String getAgent_version() {
        return agent_version;
    }

    /**
     * Returns "N/A" by default, since both the initializer and create use DEFAULT.
     */
    public String getApp_id() {
        return app_id;
    }

    public String getApp_name() {
        return app_name;
    }

    public String getApp_version() {
        return app_version;
    }

    public String getAt_app_id() {
        return at_app_id;
    }

    public String getAt_app_name() {
        return at_app_name;
    }

    public String getCarrier() {
        return carrier;
    }

    /**
     * create never sets this. The channel id of a PLVTrackBaseEvent travels in its comm_attrs map
     * under channelId instead.
     */
    public String getChannel() {
        return channel;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public String getCity() {
        return city;
    }

    public String getClient_ip() {
        return client_ip;
    }

    public String getCountry() {
        return country;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to it changes this request. It is null
     * on an instance made with new until setData_param is called.
     */
    public List<DataParam> getData_param() {
        return data_param;
    }

    public String getData_type() {
        return data_type;
    }

    public String getDevice_brand() {
        return device_brand;
    }

    public String getDevice_class() {
        return device_class;
    }

    public String getDevice_model() {
        return device_model;
    }

    /**
     * The Android ID taken from PLVTrackAppData when the request was built by create.
     */
    public String getDevice_uuid() {
        return device_uuid;
    }

    /**
     * Kept as a string like every other field here; create leaves it null.
     */
    public String getIs_day_first() {
        return is_day_first;
    }

    public String getLatest_referer() {
        return latest_referer;
    }

    public String getLatest_search_keyword() {
        return latest_search_keyword;
    }

    public String getLatest_utm_compagin() {
        return latest_utm_compagin;
    }

    public String getLatest_utm_content() {
        return latest_utm_content;
    }

    public String getLatest_utm_medium() {
        return latest_utm_medium;
    }

    public String getLatest_utm_source() {
        return latest_utm_source;
    }

    public String getLatest_utm_term() {
        return latest_utm_term;
    }

    public String getLatitude() {
        return latitude;
    }

    /**
     * Seconds since the epoch as a decimal string when set by create. For example,
     * currentTimeMillis 1234567 gives "1234".
     */
    public String getLocal_ts() {
        return local_ts;
    }

    public String getLogon_id() {
        return logon_id;
    }

    public String getLogon_type() {
        return logon_type;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getNetwork_type() {
        return network_type;
    }

    /**
     * create does not set this, and the event's nickName is not copied here by any code in this
     * class.
     */
    public String getNickname() {
        return nickname;
    }

    public String getOs() {
        return os;
    }

    public String getOs_version() {
        return os_version;
    }

    public String getProject_id() {
        return project_id;
    }

    public String getProject_name() {
        return project_name;
    }

    public String getRegion() {
        return region;
    }

    public String getReserve1() {
        return reserve1;
    }

    public String getReserve2() {
        return reserve2;
    }

    public String getReserve3() {
        return reserve3;
    }

    public String getReserve4() {
        return reserve4;
    }

    public String getReserve5() {
        return reserve5;
    }

    public String getResolution() {
        return resolution;
    }

    public String getSdk_type() {
        return sdk_type;
    }

    public String getSdk_version() {
        return sdk_version;
    }

    /**
     * Stays "N/A" unless a caller sets it, since both the initializer and create use DEFAULT.
     */
    public String getSession_uuid() {
        return session_uuid;
    }

    /**
     * The user agent returned by PLVUAClient.getUserAgent() at the time create ran.
     */
    public String getUa() {
        return ua;
    }

    public String getUvmid() {
        return uvmid;
    }

    public String getWeixin_open_id() {
        return weixin_open_id;
    }

    public String getWeixin_union_id() {
        return weixin_union_id;
    }

    public String getWeixin_version() {
        return weixin_version;
    }

    public void setAgent_brand(String agent_brand) {
        this.agent_brand = agent_brand;
    }

    public void setAgent_class(String agent_class) {
        this.agent_class = agent_class;
    }

    public void setAgent_version(String agent_version) {
        this.agent_version = agent_version;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public void setAt_app_id(String at_app_id) {
        this.at_app_id = at_app_id;
    }

    public void setAt_app_name(String at_app_name) {
        this.at_app_name = at_app_name;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setClient_ip(String client_ip) {
        this.client_ip = client_ip;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * Stores the given list as is, so later changes to that list show up in this request.
     */
    public void setData_param(List<DataParam> data_param) {
        this.data_param = data_param;
    }

    public void setData_type(String data_type) {
        this.data_type = data_type;
    }

    public void setDevice_brand(String device_brand) {
        this.device_brand = device_brand;
    }

    public void setDevice_class(String device_class) {
        this.device_class = device_class;
    }

    public void setDevice_model(String device_model) {
        this.device_model = device_model;
    }

    /**
     * Replaces the Android ID that create filled in.
     */
    public void setDevice_uuid(String device_uuid) {
        this.device_uuid = device_uuid;
    }

    public void setIs_day_first(String is_day_first) {
        this.is_day_first = is_day_first;
    }

    public void setLatest_referer(String latest_referer) {
        this.latest_referer = latest_referer;
    }

    public void setLatest_search_keyword(String latest_search_keyword) {
        this.latest_search_keyword = latest_search_keyword;
    }

    public void setLatest_utm_compagin(String latest_utm_compagin) {
        this.latest_utm_compagin = latest_utm_compagin;
    }

    public void setLatest_utm_content(String latest_utm_content) {
        this.latest_utm_content = latest_utm_content;
    }

    public void setLatest_utm_medium(String latest_utm_medium) {
        this.latest_utm_medium = latest_utm_medium;
    }

    public void setLatest_utm_source(String latest_utm_source) {
        this.latest_utm_source = latest_utm_source;
    }

    public void setLatest_utm_term(String latest_utm_term) {
        this.latest_utm_term = latest_utm_term;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    /**
     * create stores seconds here, and DataParam.create stores occur_time in seconds too. A
     * millisecond value would break that match.
     */
    public void setLocal_ts(String local_ts) {
        this.local_ts = local_ts;
    }

    public void setLogon_id(String logon_id) {
        this.logon_id = logon_id;
    }

    public void setLogon_type(String logon_type) {
        this.logon_type = logon_type;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setNetwork_type(String network_type) {
        this.network_type = network_type;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setOs_version(String os_version) {
        this.os_version = os_version;
    }

    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setReserve1(String reserve1) {
        this.reserve1 = reserve1;
    }

    public void setReserve2(String reserve2) {
        this.reserve2 = reserve2;
    }

    public void setReserve3(String reserve3) {
        this.reserve3 = reserve3;
    }

    public void setReserve4(String reserve4) {
        this.reserve4 = reserve4;
    }

    public void setReserve5(String reserve5) {
        this.reserve5 = reserve5;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    /**
     * create fixes this to "android"; a caller may override it.
     */
    public void setSdk_type(String sdk_type) {
        this.sdk_type = sdk_type;
    }

    public void setSdk_version(String sdk_version) {
        this.sdk_version = sdk_version;
    }

    /**
     * Replaces the "N/A" placeholder that both the initializer and create set.
     */
    public void setSession_uuid(String session_uuid) {
        this.session_uuid = session_uuid;
    }

    /**
     * Replaces the user agent that create took from PLVUAClient.
     */
    public void setUa(String ua) {
        this.ua = ua;
    }

    public void setUvmid(String uvmid) {
        this.uvmid = uvmid;
    }

    public void setWeixin_open_id(String weixin_open_id) {
        this.weixin_open_id = weixin_open_id;
    }

    public void setWeixin_union_id(String weixin_union_id) {
        this.weixin_union_id = weixin_union_id;
    }

    public void setWeixin_version(String weixin_version) {
        this.weixin_version = weixin_version;
    }

    @Override
    public String toString() {
        // The label reads PLVTrackLogReqData, not the class name. data_param is printed through
        // List.toString, which calls each DataParam.toString.
        return "PLVTrackLogReqData{" +
                "project_id='" + project_id + '\'' +
                ", project_name='" + project_name + '\'' +
                ", app_id='" + app_id + '\'' +
                ", app_name='" + app_name + '\'' +
                ", app_version='" + app_version + '\'' +
                ", at_app_id='" + at_app_id + '\'' +
                ", at_app_name='" + at_app_name + '\'' +
                ", sdk_type='" + sdk_type + '\'' +
                ", sdk_version='" + sdk_version + '\'' +
                ", channel='" + channel + '\'' +
                ", channel_name='" + channel_name + '\'' +
                ", device_uuid='" + device_uuid + '\'' +
                ", session_uuid='" + session_uuid + '\'' +
                ", uvmid='" + uvmid + '\'' +
                ", nickname='" + nickname + '\'' +
                ", logon_id='" + logon_id + '\'' +
                ", logon_type='" + logon_type + '\'' +
                ", device_class='" + device_class + '\'' +
                ", device_brand='" + device_brand + '\'' +
                ", device_model='" + device_model + '\'' +
                ", resolution='" + resolution + '\'' +
                ", os='" + os + '\'' +
                ", os_version='" + os_version + '\'' +
                ", agent_brand='" + agent_brand + '\'' +
                ", agent_class='" + agent_class + '\'' +
                ", agent_version='" + agent_version + '\'' +
                ", weixin_version='" + weixin_version + '\'' +
                ", weixin_union_id='" + weixin_union_id + '\'' +
                ", weixin_open_id='" + weixin_open_id + '\'' +
                ", carrier='" + carrier + '\'' +
                ", network_type='" + network_type + '\'' +
                ", longitude='" + longitude + '\'' +
                ", latitude='" + latitude + '\'' +
                ", ua='" + ua + '\'' +
                ", client_ip='" + client_ip + '\'' +
                ", country='" + country + '\'' +
                ", region='" + region + '\'' +
                ", city='" + city + '\'' +
                ", local_ts='" + local_ts + '\'' +
                ", reserve1='" + reserve1 + '\'' +
                ", reserve2='" + reserve2 + '\'' +
                ", reserve3='" + reserve3 + '\'' +
                ", reserve4='" + reserve4 + '\'' +
                ", reserve5='" + reserve5 + '\'' +
                ", latest_referer='" + latest_referer + '\'' +
                ", latest_utm_source='" + latest_utm_source + '\'' +
                ", latest_utm_term='" + latest_utm_term + '\'' +
                ", latest_utm_medium='" + latest_utm_medium + '\'' +
                ", latest_utm_compagin='" + latest_utm_compagin + '\'' +
                ", latest_utm_content='" + latest_utm_content + '\'' +
                ", latest_search_keyword='" + latest_search_keyword + '\'' +
                ", is_day_first='" + is_day_first + '\'' +
                ", data_type='" + data_type + '\'' +
                ", data_param=" + data_param +
                '}';
    }

    /**
     * One event in the batch. create fills only the category, uuid, time and empty maps; the
     * caller sets the rest. The two maps hold the common and special attributes of the event.
     */
    public static class DataParam {
        /**
         * 事件类别
         */
        public String event_cata;

        /**
         * 事件类型-动作
         */
        public String event_type;

        /**
         * 事件uuid随机生成
         */
        public String event_uuid;

        /**
         * 事件名
         */
        public String event_id;

        /**
         * 日志发生时间(秒)
         */
        public String occur_time;

        /**
         * 页面名
         */
        public String pos1;

        /**
         * 控件名
         */
        public String pos2;

        /**
         * 上个页面url路径
         */
        public String prev_url_path;

        /**
         * 当前url路径
         */
        public String url_path;

        /**
         * 通用属性
         */
        public Map<String, String> comm_attrs;

        /**
         * 特殊的属性
         */
        public Map<String, String> spec_attrs;

        /**
         * Sets the category to "behavior", a random UUID, the time in whole seconds and two empty
         * HashMaps. event_type, event_id, pos1, pos2 and both url fields stay null. For example,
         * currentTimeMillis 1234567 gives occur_time "1234".
         */
        public static DataParam create() {
            DataParam dataParam = new DataParam();

            dataParam.setEvent_cata("behavior");
            // A new random UUID on each call, so two events built from the same source object
            // still get distinct ids.
            dataParam.setEvent_uuid(UUID.randomUUID().toString());
            // Integer division drops the milliseconds, matching the batch's local_ts unit.
            dataParam.setOccur_time(String.valueOf(System.currentTimeMillis()/1000));
            // Empty maps rather than null, so callers can put or putAll into them directly.
            // setComm_attrs may instead replace one with a map such as
            // PLVTrackBaseEvent.getComm_attrs().
            dataParam.setComm_attrs(new HashMap<String, String>());
            dataParam.setSpec_attrs(new HashMap<String, String>());

            return dataParam;
        }

        /**
         * Returns the stored map itself, so changes through it alter this event.
         */
        public Map<String, String> getComm_attrs() {
            return comm_attrs;
        }

        public String getEvent_cata() {
            return event_cata;
        }

        public String getEvent_id() {
            return event_id;
        }

        public String getEvent_type() {
            return event_type;
        }

        public String getEvent_uuid() {
            return event_uuid;
        }

        public String getOccur_time() {
            return occur_time;
        }

        public String getPos1() {
            return pos1;
        }

        public String getPos2() {
            return pos2;
        }

        public String getPrev_url_path() {
            return prev_url_path;
        }

        public Map<String, String> getSpec_attrs() {
            return spec_attrs;
        }

        public String getUrl_path() {
            return url_path;
        }

        /**
         * Stores the reference as is; it does not copy the map or remove nulls.
         */
        public void setComm_attrs(Map<String, String> comm_attrs) {
            this.comm_attrs = comm_attrs;
        }

        public void setEvent_cata(String event_cata) {
            this.event_cata = event_cata;
        }

        public void setEvent_id(String event_id) {
            this.event_id = event_id;
        }

        public void setEvent_type(String event_type) {
            this.event_type = event_type;
        }

        public void setEvent_uuid(String event_uuid) {
            this.event_uuid = event_uuid;
        }

        public void setOccur_time(String occur_time) {
            this.occur_time = occur_time;
        }

        /**
         * The parameter is named pos_1 but the field it sets is pos1.
         */
        public void setPos1(String pos_1) {
            this.pos1 = pos_1;
        }

        public void setPos2(String pos_2) {
            this.pos2 = pos_2;
        }

        public void setPrev_url_path(String prev_url_path) {
            this.prev_url_path = prev_url_path;
        }

        /**
         * Stores the reference as is, for example the map returned by
         * PLVTrackBaseEvent.getSpec_attrs(), which has its nulls already removed.
         */
        public void setSpec_attrs(Map<String, String> spec_attrs) {
            this.spec_attrs = spec_attrs;
        }

        public void setUrl_path(String url_path) {
            this.url_path = url_path;
        }

        @Override
        public String toString() {
            // Both maps are printed through HashMap.toString, for example
            // spec_attrs={clickNumber=3}.
            return "DataParam{" +
                    "event_cata='" + event_cata + '\'' +
                    ", event_type='" + event_type + '\'' +
                    ", event_uuid='" + event_uuid + '\'' +
                    ", event_id='" + event_id + '\'' +
                    ", occur_time='" + occur_time + '\'' +
                    ", pos1='" + pos1 + '\'' +
                    ", pos2='" + pos2 + '\'' +
                    ", prev_url_path='" + prev_url_path + '\'' +
                    ", url_path='" + url_path + '\'' +
                    ", comm_attrs=" + comm_attrs +
                    ", spec_attrs=" + spec_attrs +
                    '}';
        }

    }
}
