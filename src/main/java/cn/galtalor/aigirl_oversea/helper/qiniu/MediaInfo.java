/*
 * Holds the format section of a media-info result as public fields, keeping duration, size, bit
 * rate and start time as strings.
 */
package cn.galtalor.aigirl_oversea.helper.qiniu;

public class MediaInfo {
    public static class Format {
        public String filename;
        public int nb_streams;
        public String format_name;
        public String bit_rate;
        public String start_time;
        public String size;
        public String duration;
    }

    public Format format;
}
