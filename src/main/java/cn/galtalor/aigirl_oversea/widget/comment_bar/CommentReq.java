/*
 * Request body for posting a comment or reply, with content, a target user, anonymity options, a
 * reply target and attached images. The activity id is marked transient, so Java serialization and
 * serializers that honor that modifier leave it out of the body. Callers can still read it, for
 * example to build a request path. Only content is set in every constructor.
 */
package cn.galtalor.aigirl_oversea.widget.comment_bar;

import cn.galtalor.aigirl_oversea.helper.image.ImageExt;

import java.util.List;

public class CommentReq {
    private String content;
    private String to_user_id;
    private transient String activity_id;

    public boolean anonymous;
    public String identity_id;
    public String to_comment_id;
    public List<ImageExt> images;

    public CommentReq(String content, String to_user_id) {
        this.content = content;
        this.to_user_id = to_user_id;
    }

    public CommentReq(String content) {
        this.content = content;
    }

    /**
     * The activity id comes first here, before the same two string values as the two-argument
     * form, so the argument order matters.
     */
    public CommentReq(String activity_id, String content, String to_user_id) {
        this.activity_id = activity_id;
        this.content = content;
        this.to_user_id = to_user_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTo_user_id() {
        return to_user_id;
    }

    public void setTo_user_id(String to_user_id) {
        this.to_user_id = to_user_id;
    }

    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }
}
