package com.jalratix.fangyouquan.entity.response;

/**
 * An image of an employee's record (FYQEmployee.Images).
 */
public class EmployeeImage {
}
