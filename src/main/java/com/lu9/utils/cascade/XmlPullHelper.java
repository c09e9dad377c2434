/*
 * Reads and writes flat item records with a pull parser and serializer supplied by the caller.
 * xmlPull walks events to the end of the document: at each item tag it starts a map seeded with
 * that tag's attributes, stores the text of listed field tags met inside it, and saves the map at
 * the item's end tag. xmlWrite emits the matching shape: a root, one item per map with a numbered
 * tag attribute, and one child element per field name. The parser's input and the serializer's
 * output must be set before these methods are called.
 */
package com.lu9.utils.cascade;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * pull解析器
 *
 */
public class XmlPullHelper {
    private XmlPullParser parser;
    private XmlSerializer serializer;

    /**
     * Never cleared, so each xmlPull call appends to the same list and returns it.
     */
    private ArrayList<Map<String, Object>> contents = new ArrayList<Map<String, Object>>();
    /**
     * Non-null only between an item's start and end tags, so field tags outside an item are
     * skipped.
     */
    private Map<String, Object> map = null;

    public XmlPullHelper(XmlPullParser parser, XmlSerializer serializer) {
        this.parser = parser;
        this.serializer = serializer;
    }

    /**
     * 通过pull解析xml
     *
     * @param itemName   每个条目标记（唯一标记）
     * @param fieldNames 每个字段标记
     * @throws IOException
     * @throws XmlPullParserException
     */
    public ArrayList<Map<String, Object>> xmlPull(String itemName,
                                                  String[] fieldNames) throws IOException,
            XmlPullParserException {
        boolean done = false;

        while (!done) {
            int eventType = parser.next();// 获取事件类型
        switch(eventType) {
            case XmlPullParser.END_DOCUMENT:// 判断解析是否结束
                done = true;
                break;

            case XmlPullParser.START_TAG:// 判断标签位置
                if (parser.getName() != null && parser.getName().equals(itemName)) {
                    map = new HashMap<String, Object>();// 生成一个map对象
                    for (int index = 0; index < parser.getAttributeCount(); index++) {
                        map.put(parser.getAttributeName(index), parser.getAttributeValue(index));
                    }
                } else {
                    if (map != null) {
                        for (int index1 = 0; index1 < fieldNames.length; index1++) {
                            if (parser.getName() != null && parser.getName().equals(fieldNames[index1])) {
                                // nextText reads a text-only element and moves to its end tag; a
                                // repeated field overwrites the earlier value, as does a field
                                // named like an attribute.
                                map.put(fieldNames[index1], parser.nextText());//也可以通过getAttributeValue获取属性值
                            }
                        }
                    }
                }
                break;

            case XmlPullParser.END_TAG:
                // An item tag without a started map adds nothing.
                if (parser.getName().equals(itemName) && map != null) {
                    contents.add(map);
                    map = null;
                }
                break;

            default:
                break;
        }
    }
        return contents;
    }

    /**
     * pull写入xml：写入的内容采用map集合方式，但请注意所有标记参数
     * @param rootName 根目录标记
     * @param itemName item标记
     * @param fieldNames 每个字段的标记
     * @param contents map集合内容
     * @throws IOException
     */
    public void xmlWrite(String rootName, String itemName, String[] fieldNames,
                         ArrayList<Map<String, Object>> contents) throws IOException {

        serializer.startDocument("UTF-8", true);
        serializer.startTag(null, rootName);
        for (int index = 0; index < contents.size(); index++) {
            serializer.startTag(null, itemName);
            // Example: the map at index 2 is written with tag="people2".
            serializer.attribute(null, "tag", "people" + index);//设置属性
            for (int index1 = 0; index1 < fieldNames.length; index1++) {
                serializer.startTag(null, fieldNames[index1]);
                // Each map must hold every field name; a missing key gives null here and toString
                // throws NullPointerException.
                serializer.text(contents.get(index).get(fieldNames[index1])
                        .toString());
                serializer.endTag(null, fieldNames[index1]);
            }
            serializer.endTag(null, itemName);// 结束一个标记
        }

        serializer.endTag(null, rootName);
        serializer.endDocument();// 结束序列化
    }
}
