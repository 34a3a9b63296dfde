package com.syvovan.commonmodel.dao

import org.litepal.crud.LitePalSupport

/**
 * A table of the metro module's LitePal store. save() updates the row when judgeIsExist finds
 * one for the bean, else inserts it.
 */
abstract class BaseDao<T : LitePalSupport> {

    abstract fun delete(bean: T)

    abstract fun deleteAll()

    abstract fun findFirstData(): T?

    abstract fun update(bean: T)

    abstract fun judgeIsExist(bean: T): Boolean

    open fun save(bean: T) {
        if (judgeIsExist(bean)) {
            update(bean)
        } else {
            bean.save()
        }
    }
}
