/*
 * Stand-in for org.litepal.crud.DataSupport, the model base class of the LitePal database library.
 * The real library is not served here. The app's models (helper/litepal) only extend it; nothing
 * saves or queries them, so it has no members.
 */
package org.litepal.crud;

public abstract class DataSupport {
}
