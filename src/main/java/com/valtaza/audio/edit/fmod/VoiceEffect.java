/*
 * Lists eight voice effects, each pairing a numeric code from 0 to 7 with a Chinese display label.
 */
package com.valtaza.audio.edit.fmod;

public enum VoiceEffect
{
    NORMAL(0, "正常"),
    FUNNY(1, "搞笑"),
    UNCLE(2, "大叔"),
    LOLITA(3, "萝莉"),
    ROBOT(4, "机器人"),
    ETHEREAL(5, "空灵"),
    CHORUS(6, "混合"),
    HORROR(7, "恐怖");

    public int code;
    public String label;

    VoiceEffect(int code, String label)
    {
        this.code = code;
        this.label = label;
    }
}
