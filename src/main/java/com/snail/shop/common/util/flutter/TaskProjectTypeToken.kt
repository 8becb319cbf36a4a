package com.snail.shop.common.util.flutter

import com.google.gson.reflect.TypeToken
import com.snail.shop.bean.TaskProjectEntity

/**
 * Gson type of the task_projects list that Flutter sends for an appointment.
 */
class TaskProjectTypeToken : TypeToken<List<TaskProjectEntity>>()
