/*
 * Static wrappers over android.util.Log that write only while the global showLog flag is set, all
 * under the tag "debug". Tagged overloads put the caller's tag or class name into the message as a
 * "[name]" prefix instead of the logcat tag, except d(Context, ...), which appends the class name
 * to the tag. The error variants split long messages into 4000-character entries. printTrack dumps
 * the current thread's stack whatever the flag says.
 */
package cn.galtalor.aigirl_oversea.helper.log;

import android.content.Context;
import android.util.Log;

import java.text.MessageFormat;

public class LogUtils {

    /**
     * A static boolean starts as false, so nothing but printTrack is logged until this is set to
     * true.
     */
    public static boolean showLog;
    public static final String DEFAULT_TAG = "debug";

    /**
     * String.valueOf makes a null message print as "null" instead of failing.
     */
    public static void v(String message) {
        if (showLog) {
            Log.v(DEFAULT_TAG, String.valueOf(message));
        }
    }

    public static void v(String tag, String message) {
        if (showLog) {
            tag = "[" + tag + "]";
            Log.v(DEFAULT_TAG, tag + message);
        }

    }

    public static void d(String message) {
        if (showLog) {
            Log.d(DEFAULT_TAG, String.valueOf(message));
        }
    }

    public static void d(Context context, String message) {
        if (showLog) {
            // The tag becomes "debug" followed by the simple class name, for example
            // "debugMainActivity"; context must be non-null.
            Log.d(DEFAULT_TAG + context.getClass().getSimpleName(), String.valueOf(message));
        }
    }

    /**
     * Logs at info level under the tag "stacktrace" and does not check showLog; frames run from
     * the innermost call outward, each as class.method() followed by its line number.
     */
    public static void printTrack() {//方法追踪
        StackTraceElement[] sts = Thread.currentThread().getStackTrace();

        if (sts == null) {
            System.out.println("无堆栈...");
            return;
        }
        StringBuilder sbf = new StringBuilder();
        for (StackTraceElement st : sts) {
            // The separator goes before every frame except the first, so the output neither starts
            // nor ends with " <- ".
            if (sbf.length() > 0) {
                sbf.append(" <- ");
                sbf.append(System.getProperty("line.separator"));
            }
            sbf.append(MessageFormat.format("{0}.{1}() {2}", st.getClassName(), st.getMethodName(), st.getLineNumber()));
        }
        Log.i("stacktrace", sbf.toString());
    }

    public static void i(String message) {
        if (showLog) {
            Log.i(DEFAULT_TAG, String.valueOf(message));
        }
    }

    /**
     * Messages over 4000 characters go out as consecutive chunks, for example 9000 characters as
     * 0-4000, 4000-8000 and 8000-9000; message must be non-null because length() is read before
     * any String.valueOf.
     */
    public static void e(String message) {
        if (showLog) {
            int maxLogSize = 4000;
            if (message.length() > maxLogSize) {
                for (int i = 0; i < message.length(); i += maxLogSize) {
                    //剩余的字符还是大于规定长度
                    if (i + maxLogSize < message.length()) {
                        Log.e(DEFAULT_TAG, message.substring(i, i + maxLogSize));
                    } else {
                        Log.e(DEFAULT_TAG, message.substring(i, message.length()));
                    }
                }
            } else {
                Log.e(DEFAULT_TAG, String.valueOf(message));
            }

        }
    }

    /**
     * Splits long messages the same way as e, but the printTrack stack dump follows only when the
     * message fits in a single entry.
     */
    public static void eTask(String message) {
        if (showLog) {
            int maxLogSize = 4000;
            if (message.length() > maxLogSize) {
                for (int i = 0; i < message.length(); i += maxLogSize) {
                    //剩余的字符还是大于规定长度
                    if (i + maxLogSize < message.length()) {
                        Log.e(DEFAULT_TAG, message.substring(i, i + maxLogSize));
                    } else {
                        Log.e(DEFAULT_TAG, message.substring(i, message.length()));
                    }
                }
            } else {
                Log.e(DEFAULT_TAG, String.valueOf(message));
                printTrack();
            }

        }
    }

    public static void d(String tag, String message) {
        if (showLog) {
            tag = "[" + tag + "]";
            Log.d(DEFAULT_TAG, tag + message);
        }

    }

    public static void i(String tag, String message) {
        if (showLog) {
            tag = "[" + tag + "]";
            Log.i(DEFAULT_TAG, tag + message);
        }

    }

    /**
     * String concatenation turns the object into text, so a null message prints as "null".
     */
    public static void i(String tag, Object message) {
        if (showLog) {
            tag = "[" + tag + "]";
            Log.i(DEFAULT_TAG, tag + message);
        }

    }

    public static void w(String tag, String message) {
        if (showLog) {
            tag = "[" + tag + "]";
            Log.w(DEFAULT_TAG, tag + message);
        }

    }

    public static void w(String message) {
        if (showLog) {
            Log.w(DEFAULT_TAG, String.valueOf(message));
        }
    }

    public static void e(String tag, String message) {
        if (showLog) {
            tag = "[" + tag + "]";
            Log.e(DEFAULT_TAG, tag + message);
        }

    }

    public static void d(Class clazz, String message) {
        if (showLog) {
            Log.d(DEFAULT_TAG, "[" + clazz.getSimpleName() + "]" + message);
        }

    }

    /**
     * Uses the runtime class of the object, so a subclass instance logs its own simple name.
     */
    public static void d(Object object, String message) {
        if (showLog) {
            Log.d(DEFAULT_TAG, "[" + object.getClass().getSimpleName() + "]" + message);
        }
    }

    public static void i(Object object, String message) {
        if (showLog) {
            Log.i(DEFAULT_TAG, "[" + object.getClass().getSimpleName() + "]" + message);
        }
    }

    /**
     * Logs at warning level, the same as w(Throwable), with an empty message followed by the
     * throwable's stack trace.
     */
    public static void e(Throwable e) {
        if (showLog) {
            Log.w(DEFAULT_TAG, "", e);
        }
    }

    public static void w(Throwable e) {
        if (showLog) {
            Log.w(DEFAULT_TAG, "", e);
        }
    }
}
