package cn.galtalor.aigirl_oversea.bean;

/**
 * Reply of /api/v2/upload_requests: the token for uploading files.
 */
public class UploadInfoResp {
    private String token;

    public String getToken() {
        return token;
    }
}
