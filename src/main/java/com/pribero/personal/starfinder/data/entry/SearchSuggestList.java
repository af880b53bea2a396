package com.pribero.personal.starfinder.data.entry;

/**搜索框提示词
 */

public class SearchSuggestList {
}
