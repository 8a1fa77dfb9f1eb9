package flc.ast.utils;

import flc.ast.bean.AudioIdentifyRecordBean;

import stark.common.basic.collect.BaseCollectManager;

/**
 * The kept recognition records; callers share the one instance in sInstance.
 */
public class AudioRecordManager extends BaseCollectManager<AudioIdentifyRecordBean> {
    /**
     * Starts null as a static field and must be assigned before anything uses it.
     */
    public static AudioRecordManager sInstance;
}
