/*
 * Category item nested three levels deep: a type name, a list of Menu objects, each holding
 * MenuItem entries with one item string.
 */
package com.lu9.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 品类项.
 */
public class CategoryItem implements Serializable {

    private static final long serialVersionUID = -1110088226879892357L;

    public String typename;

    public List<Menu> menu;

    /**
     * Menu and MenuItem are inner classes, so each one holds its enclosing instance, which is
     * serialized along with it.
     */
    public class Menu implements Serializable {
        private static final long serialVersionUID = 1489205266935237283L;

        public List<MenuItem> menuitem;

        public class MenuItem implements Serializable {
            private static final long serialVersionUID = 1533372926712529495L;
            public String item;
        }
    }
}
