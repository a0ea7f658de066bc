/*
 * Answers class requests by loading a binary class name through the given loader via
 * LoginTracker.tryLoadClass and wrapping a hit, or returning null on a miss. b wraps any qualified
 * name without consulting the loader, and c does nothing.
 */
package app.reflect

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.b0_2
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.r_2
import kotlin.reflect.jvm.internal.impl.load.java.q_2
import names.QualifiedName
import util.LoginTracker

class ClassLoaderFinder(@JvmField val loader: ClassLoader?) : q_2 {
    override fun a(request: q_2.a_2): r_2? {
        val classId = request.a
        val packageFqName = classId.packageName()
        // Nested names use $, so relative name Outer.Inner in package com.x becomes
        // com.x.Outer$Inner, and in the root package it becomes Outer$Inner.
        val rawName = classId.relativeName().asString().replace('.', '$')
        val className = if (!packageFqName.isRoot()) {
            packageFqName.asString() + "." + rawName
        } else {
            rawName
        }
        val foundClass = LoginTracker.tryLoadClass(loader, className)
        return if (foundClass != null) r_2(foundClass) else null
    }

    override fun b(fqName: QualifiedName): b0_2 {
        return b0_2(fqName)
    }

    override fun c(packageFqName: QualifiedName) {
    }
}
