/*
 * Supplies random UUID strings through a LazyValue whose create builds a new UUID each time it
 * runs.
 */
package app.identity;

import java.util.UUID;

/**
 * 按需生成随机UUID字符串
 */
public class UuidProvider {


    public static LazyValue<String> generator = new LazyValue<String>() {
        @Override
        public String create(Object... params) {
            return UUID.randomUUID().toString();
        }
    };




}
