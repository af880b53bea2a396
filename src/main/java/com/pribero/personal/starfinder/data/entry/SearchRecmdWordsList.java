package com.pribero.personal.starfinder.data.entry;

/**搜索热词
 */

public class SearchRecmdWordsList {
}
