/*
 * Holds a code, a message and one Data value wrapping a boxed Double point, and prints all of them
 * through nested toString calls.
 */
package com.lu9.bean;

import java.io.Serializable;

public class MyJiFenBean implements Serializable {
    public String code;
    public String message;
    public Data data;

    @Override
    public String toString() {
        return "MyJiFenBean{" +
                "code='" + code + '\'' +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

    public class Data implements Serializable {
        public Double point;

        /**
         * This is the only constructor, so Data has no no-arg constructor; being inner, it is
         * built as outer.new Data(p).
         */
        public Data(Double point) {
            this.point = point;
        }

        @Override
        public String toString() {
            return "Data{" +
                    "point=" + point +
                    '}';
        }
    }
}
