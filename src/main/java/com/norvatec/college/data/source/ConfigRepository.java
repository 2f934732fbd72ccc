/*
 * Singleton that reads app version and hotfix data from a remote key-to-value configuration. Each
 * value is a JSON string parsed into a bean, and a missing key becomes an RxException error with
 * code 0. queryVersion keeps the last fetched map and reuses it while it holds the version key,
 * whereas queryHotFix queries the remote every time with a version-specific key.
 */
package com.norvatec.college.data.source;

import com.norvatec.college.data.bean.HotFix;
import com.norvatec.college.data.bean.Version;
import com.norvatec.college.data.source.remote.ConfigRemoteDataSource;
import com.norvatec.college.utils.JSONHelper;
import com.norvatec.college.utils.rx.RxException;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import org.reactivestreams.Publisher;

import java.util.HashMap;
import java.util.Map;

public class ConfigRepository implements ConfigDataSource{

  private static volatile ConfigRepository instance;
  private final ConfigRemoteDataSource remote = new ConfigRemoteDataSource();
  public static final String CONFIG_VERSION = "android_squirrel_version";
  public static final String CONFIG_HOT_FIX = "android_squirrel_hotfix";
  /**
   * Starts empty, so the first queryVersion always goes to the remote. It is then replaced by
   * whatever map the last queryVersion received.
   */
  private Map<String,String> config = new HashMap<>();

  private ConfigRepository(){}

  public static ConfigRepository getInstance() {
    if (instance == null) {
      synchronized (ConfigRepository.class) {
        if (instance == null) {
          instance = new ConfigRepository();
        }
      }
    }
    return instance;
  }

  @Override public Flowable<Version> queryVersion() {
    Flowable<Map<String,String>> flowable ;
    // A cache hit needs only the key to be present; a cached map is never refreshed.
    if (config.containsKey(CONFIG_VERSION)) {
      flowable = Flowable.just(config);
    } else {
      flowable = remote.queryConfig(CONFIG_VERSION);
    }
    return flowable.flatMap(new Function<Map<String,String>, Publisher<Version>>() {
      @Override public Publisher<Version> apply(Map<String, String> config) throws Exception {
        // Stores the map received here for later calls, whether it came from the remote or from
        // the cache.
        ConfigRepository.this.config = config;
        String data = config.get(CONFIG_VERSION);
        // A missing version entry is signalled as an error rather than an empty stream.
        if (data == null) {
          return Flowable.error(new RxException(0,"version is null"));
        } else {
          return Flowable.just(JSONHelper.fromJson(data, Version.class));
        }
      }
    });
  }

  @Override
  public Flowable<HotFix> queryHotFix(final String versionCode) {
    // For example, versionCode "12" gives the key "android_squirrel_hotfix_12".
    final String key = CONFIG_HOT_FIX+"_"+versionCode;
    // No caching here; the map fetched for a hotfix is not stored in config.
    Flowable<Map<String,String>> flowable = remote.queryConfig(key);
    return flowable.flatMap(new Function<Map<String, String>, Publisher<? extends HotFix>>() {
      @Override public Publisher<? extends HotFix> apply(Map<String, String> config) throws Exception {
        String data = config.get(key);
        if (data == null) {
          return Flowable.error(new RxException(0,"fixdata is null"));
        } else {
          return Flowable.just(JSONHelper.fromJson(data, HotFix.class));
        }
      }
    });
  }
}
