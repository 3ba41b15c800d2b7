package com.galrodor.pelbefen.mvvm;

import android.support.annotation.NonNull;

import java.io.File;

/**
 * 文件
 *
 */
public interface FileView extends MvvmView {

  /**
   * @param file 文件选择事件
   */
  void onFileSelected(@NonNull File file);
}
