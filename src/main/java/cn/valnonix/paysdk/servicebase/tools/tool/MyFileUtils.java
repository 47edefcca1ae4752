package cn.valnonix.paysdk.servicebase.tools.tool;

import android.os.Environment;
import android.text.TextUtils;

import cn.valnonix.paysdk.servicebase.tools.VersionDataTools;

import java.io.File;

/**
 * Reads the channel number that the game-box client leaves in its channel file on external
 * storage (<channel_dir>/appinfo.txt).
 */
public class MyFileUtils {

    /**
     * What ChannelTools takes as "no channel number".
     */
    private static final String NO_CHANNEL = "0_0_0";

    /**
     * Full path of the channel file; the folder comes from the SDK config, so it may change once
     * the config has arrived.
     */
    public static String getFileNew() {
        // The path is built on each call, so a folder from a later config is used.
        return new File(Environment.getExternalStorageDirectory(), VersionDataTools.getChannelNoFileName()).getPath();
    }

    /**
     * The channel number (file text, trimmed), or "0_0_0" when the file is missing or empty.
     */
    public String readInfo() {
        // trim drops a trailing newline or spaces; a file holding only blanks counts as missing.
        String info = FileTools.getData(new File(getFileNew())).trim();
        return TextUtils.isEmpty(info) ? NO_CHANNEL : info;
    }
}
