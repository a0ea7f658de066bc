package com.privovio.godofwealth2.model.data.seeksign

import android.os.Parcelable
import com.privovio.godofwealth2.model.data.divinationblock.BlockType
import kotlinx.parcelize.Parcelize

/**
 * 搖籤結果
 *
 * @property type 類型
 */
@Parcelize
data class SeekSignBlockResult(val type: BlockType) : Parcelable
