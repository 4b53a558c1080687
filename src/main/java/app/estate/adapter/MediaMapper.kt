/*
 * Flattens a list of NewImage groups into one MediaBean per image. Each group's picType picks the
 * kind: the two fixed labels give VR beans (fileType 2) and video beans (fileType 1), and any
 * other value, null included, gives image beans (fileType 0). These are the view types
 * MediaBeanAdapter switches on.
 */
package app.estate.adapter

import com.jalratix.fangyouquan.main.data.response.NewImage
import com.jalratix.fangyouquan.main.ui.media2.MediaBean

class MediaMapper {
    companion object {
        fun toMediaBeans(img: List<NewImage>?): ArrayList<MediaBean> {
            // The size argument is only an initial capacity; the list starts empty and can end
            // longer or shorter, since each group adds one bean per image. A null input returns an
            // empty list.
            return ArrayList<MediaBean>((img?.size ?: 0) + 1).apply {
                // i is the group's index in the input and is used only for image groups. For
                // example, the third group yields bigType "image2", so separate image groups get
                // distinct bigType values while all VR or video beans share one.
                img?.forEachIndexed { i, it ->
                    when (it.picType) {
                        "楼盘VR" -> {
                            // VR
                            it.images?.map { info ->
                                MediaBean(
                                    it.picType,
                                    "vr",
                                    info.FileUrl,
                                    info.Url,
                                    2
                                )
                            }?.also {
                                addAll(it)
                            }
                        }
                        "楼盘视频" -> {
                            // 视频
                            it.images?.map { info ->
                                MediaBean(
                                    it.picType,
                                    "video",
                                    info.FileUrl,
                                    info.Url,
                                    1
                                )
                            }?.also {
                                addAll(it)
                            }
                        }
                        else -> {
                            // 图片
                            it.images?.map { info ->
                                MediaBean(
                                    bigText = it.picType ?: "图片",
                                    bigType = "image$i",
                                    fileUrl = info.FileUrl,
                                    imgUrl = info.Url,
                                    fileType = 0
                                )
                            }?.also {
                                // In all three branches, a group whose images is null adds
                                // nothing. Here a null picType falls back to the default label.
                                addAll(it)
                            }
                        }
                    }
                }
            }
        }
    }
}
