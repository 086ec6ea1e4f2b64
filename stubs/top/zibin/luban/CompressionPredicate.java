// Stand-in for the PictureSelector compress module's filter; not served by any registry.
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
