/*
 * Holds one chat session as read-only data: the character being talked to, the latest message and
 * its time, plus an error code and message text. There are no setters, so an instance is filled by
 * writing its fields directly, such as when a server reply is parsed, and is only read after that.
 */
package cn.galtalor.aigirl_oversea.bean;

/**
 * A chat session with its character and last message. errcode/message are set when the server
 * refuses a request with HTTP 200.
 */
public class ChatResponse {
    private CharacterDTO character;
    private LastChatMessageDTO last_chat_message;
    /**
     * Kept as the raw string from the reply; nothing here parses it into a time.
     */
    private String last_chat_message_at;
    /**
     * This is a primitive int, so a reply without the field reads as 0, and a missing code can't
     * be told apart from an explicit 0.
     */
    private int errcode;
    private String message;

    public CharacterDTO getCharacter() {
        return character;
    }

    public LastChatMessageDTO getLast_chat_message() {
        return last_chat_message;
    }

    public String getLast_chat_message_at() {
        return last_chat_message_at;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getMessage() {
        return message;
    }

    public static class CharacterDTO {
        private String id;
        private String nickname;
        private String avatar;
        private String background_image;
        private String description;
        private String creator;

        public String getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getBackground_image() {
            return background_image;
        }

        public String getDescription() {
            return description;
        }

        public String getCreator() {
            return creator;
        }
    }

    public static class LastChatMessageDTO {
        private String message_type;
        private String content;

        public String getMessage_type() {
            return message_type;
        }

        public String getContent() {
            return content;
        }
    }
}
