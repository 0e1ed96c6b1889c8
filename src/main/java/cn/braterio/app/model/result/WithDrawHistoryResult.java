/*
 * Declares an empty class that extends nothing and holds no data.
 */
package cn.braterio.app.model.result;

public class WithDrawHistoryResult {
}
