/*
 * Joins a list of strings or an array of objects into one string with a separator. A null
 * collection gives an empty string, and a null separator is treated as empty. Null items after the
 * first are appended as empty strings, so ["a", "b", null] joined with "," gives "a,b,".
 */
package com.autonavi.aps.protocol.aps.common.util;

import java.util.List;

public class JoinUtils
{
  public static String join(List<String> list, String separator)
  {
    String result;
    if (list == null)
    {
      result = "";
    }
    else
    {
      if (separator == null)
        separator = "";
      StringBuilder builder = new StringBuilder();
      // The first item goes in without a separator, so the loop starts at index 1, and an empty
      // list yields an empty string.
      if (list.size() > 0)
      {
        Object first = list.get(0);
        builder.append(first);
      }
      int index = 1;
      while (true)
      {
        int size = list.size();
        if (index >= size)
          break;
        String item = list.get(index);
        if (item == null)
          item = "";
        builder.append(separator).append(item);
        index += 1;
      }
      result = builder.toString();
    }
    return result;
  }

  public static String join(Object[] items, String separator)
  {
    String result;
    if (items == null)
    {
      result = "";
    }
    else
    {
      if (separator == null)
        separator = "";
      StringBuilder builder = new StringBuilder();
      if (items.length > 0)
      {
        Object first = items[0];
        builder.append(first);
      }
      int index = 1;
      while (true)
      {
        int size = items.length;
        if (index >= size)
          break;
        Object item = items[index];
        if (item == null)
          item = "";
        builder.append(separator).append(item);
        index += 1;
      }
      result = builder.toString();
    }
    return result;
  }
}
