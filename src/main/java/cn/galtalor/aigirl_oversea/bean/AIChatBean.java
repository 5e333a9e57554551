/*
 * Holds one chat message: an id, the text, the sender role, the message kind and an optional media
 * attachment that carries only a URL.
 */
package cn.galtalor.aigirl_oversea.bean;

/**
 * One chat message from /api/v2/chat_messages*, or a local list item (header, loading, photo request).
 */
public class AIChatBean {
    private String id;
    private String content;
    private String role;
    private String message_type;
    /**
     * Stays null for a message without an attachment. Like message_type it has no setter, so this
     * class's own methods can't fill it.
     */
    private Media media;

    public AIChatBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getMessage_type() {
        return message_type;
    }

    public Media getMedia() {
        return media;
    }

    public static class Media {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
