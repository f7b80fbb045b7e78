/*
 * Opens a resource relative to the classpath root through this class's class loader.
 */
package top.dorrador.common.utils;

import java.io.InputStream;

/**
 * 类路径资源的读取
 */
public class PathLink {

    // 以类路径下的相对路径读取资源，找不到时返回 null
    public static InputStream getResourcesInputStream(String path) {
        return PathLink.class.getClassLoader().getResourceAsStream(path);
    }
}
