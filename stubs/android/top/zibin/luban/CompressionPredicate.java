/** Stand-in for Luban's CompressionPredicate (the library is not on Maven Central): false keeps the file uncompressed. */
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
