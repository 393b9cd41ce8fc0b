/*
 * Serializable so it can travel as an Intent extra; the defaults mean multiple-select, no camera,
 * one image and an empty list.
 */
package com.i61.module.imageedit.model

import java.io.Serializable

/**
 * 选图页的参数与结果：进入时带选图设置，返回时 image_list 为选中的图片路径
 */
class CameraSdkParameterInfo : Serializable {
    var single_mode = false
    var show_camera = false
    var max_image = 1
    var croper_image = false
    var filter_image = false
    var image_list: ArrayList<String> = ArrayList()
}
