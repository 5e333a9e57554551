/*
 * Empty abstract base that marks model subclasses as Java-serializable.
 */
package cn.galtalor.base.model;

import java.io.Serializable;

public abstract class BaseBean implements Serializable {
}
