// Stand-in for the PictureSelector compress module's rename listener; not served by any registry.
package top.zibin.luban;

public interface OnRenameListener {
    String rename(String filePath);
}
